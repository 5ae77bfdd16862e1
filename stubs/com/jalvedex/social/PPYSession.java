// Stand-in for the social SDK's sign-in session; it never connects.
package com.jalvedex.social;

public class PPYSession {
    private static final PPYSession instance = new PPYSession();
    private static boolean askedConnected;

    public static PPYSession getInstance() {
        System.out.println("PPYSession.getInstance()");
        return instance;
    }

    // The game polls this on every tick: its line is printed once.
    public boolean isConnected() {
        if (!askedConnected) {
            askedConnected = true;
            System.out.println("PPYSession.isConnected() -> false");
        }
        return false;
    }

    public int getUID() {
        System.out.println("PPYSession.getUID() -> 0");
        return 0;
    }

    public String getNickname() {
        System.out.println("PPYSession.getNickname() -> null");
        return null;
    }
}
