// Stand-in for the app's backend: the endpoints of the report jobs (issue 10: J19-J24), answered from StubState.
package stubserver;

final class ReportEndpoints {
    private ReportEndpoints() {
    }

    static void register(StubServer server, StubState state) {
    }
}
