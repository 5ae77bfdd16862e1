// Stand-in for the billing service that PPQActivity.PpyPay hands purchases to; it answers unpaid.
package com.jalvedex.payment;

public class PPYPayment {
    /** Only test code sets this, to make pay answer paid. */
    public static boolean testAnswerPaid = false;

    /** Asks for a purchase of item what at the price the game gives; true when paid. */
    public static boolean pay(int price, int what) {
        boolean paid = testAnswerPaid;
        System.out.println("PPYPayment.pay(" + price + ", " + what + ") -> " + (paid ? "paid" : "unpaid"));
        return paid;
    }
}
