package com.valritec.quoventa.commons;

import com.valritec.quoventa.bd.BDAdapter;

/**
 * Values shared by the whole app: the open database adapter and the flags set at start.
 */
public class Constants {

    /** Set by BdCommons.verifyBDAdapter; every query goes through it. */
    public static BDAdapter bdAdapter;

    /** Set when a ticket_message push opened the app: the board and login then open the chat. */
    public static boolean launchChat = false;

    /** Notification channel created by SplashActivity and used by the push notifications. */
    public static final String CHANNEL_ID = "quoventa_channel";

    /** Request code of the dialog that asks to turn location on. */
    public static final int GPS_REQUEST = 1003;
}
