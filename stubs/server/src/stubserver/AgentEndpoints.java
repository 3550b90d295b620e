// Stand-in for the app's backend: the endpoints of the agent jobs (issue 11: J25-J27), answered from StubState.
package stubserver;

final class AgentEndpoints {
    private AgentEndpoints() {
    }

    static void register(StubServer server, StubState state) {
    }
}
