// Stand-in for the app's backend: the endpoints of the SIM jobs (issue 9: J16-J18), answered from StubState.
package stubserver;

final class SimEndpoints {
    private SimEndpoints() {
    }

    static void register(StubServer server, StubState state) {
    }
}
