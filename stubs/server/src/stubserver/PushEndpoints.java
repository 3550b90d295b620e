// Stand-in for the app's backend: the endpoints of the push, token, syncs, workers and location tracking (issue 13: J28 and the background jobs), answered from StubState.
package stubserver;

final class PushEndpoints {
    private PushEndpoints() {
    }

    static void register(StubServer server, StubState state) {
    }
}
