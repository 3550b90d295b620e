// Stand-in for the app's backend: the endpoints of the payment jobs (issue 8: J8-J15), answered from StubState.
package stubserver;

final class PaymentEndpoints {
    private PaymentEndpoints() {
    }

    static void register(StubServer server, StubState state) {
    }
}
