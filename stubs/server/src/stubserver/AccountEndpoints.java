// Stand-in for the app's backend: the endpoints of the account jobs (issue 7: J2-J7, J29, J30, J32), answered from StubState.
package stubserver;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(StubServer server, StubState state) {
    }
}
