package stubserver;

/**
 * The tests' own payments: they credit a balance or mark an order paid on a running server's
 * Backend directly (the server has no route for either, as no channel can pay here).
 */
public final class Payments {

    private Payments() {
    }

    /** Adds money to the balance of the user with that mobile (or user name). */
    public static void credit(StubServer server, String mobile, double money) {
        Backend b = server.backend;
        synchronized (b) {
            Backend.User u = b.byMobile(mobile);
            if (u == null) {
                throw new IllegalArgumentException("no such user: " + mobile);
            }
            u.balance += money;
        }
    }

    /** Marks the order (its number or pay-SDK id) paid, with the effect a payment has. */
    public static void markPaid(StubServer server, String orderNo) {
        Backend b = server.backend;
        synchronized (b) {
            Backend.Order o = b.findOrder(orderNo);
            if (o == null) {
                throw new IllegalArgumentException("no such order: " + orderNo);
            }
            b.paid(o);
        }
    }
}
