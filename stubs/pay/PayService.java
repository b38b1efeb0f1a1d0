// Stand-in for the pay service (the app-store and wallet pay SDKs, which can't be had here): no payment is made, so
// every order answers unpaid; only a test's own call sets it to paid.
package pay;

public class PayService {
    /** The code of a paid order. */
    public static final int PAID = 9000;
    /** The code of an order left unpaid. */
    public static final int UNPAID = 6001;

    private static boolean paid;

    /** For tests: whether the orders paid from now on answer paid. */
    public static void setPaid(boolean paid) {
        PayService.paid = paid;
    }

    /** Pays the order and answers its code. */
    public static int pay(String orderId) {
        return paid ? PAID : UNPAID;
    }
}
