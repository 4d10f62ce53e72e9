/*
 * Listener with two no-argument, no-result callbacks: onStart and onFinish.
 */
package com.mivoza.josemauricio.controleremotooitv;

public interface ProgressListener {
    void onStart();
    void onFinish();
}
