// Stand-in for the app's backend: the endpoints of the home grid extras, links, maintenance and update check (issue 12: J31, J33, J34, J36), answered from StubState.
package stubserver;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(StubServer server, StubState state) {
    }
}
