package com.valritec.quoventa.cloud.views;

/**
 * Contract for the send result screen: leave it.
 */
public interface CloudSendResultView {
    void goNext();
}
