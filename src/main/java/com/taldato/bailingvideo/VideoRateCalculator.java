/*
 * Callback computing a video rate from width, height and frame rate; BlinkEngine holds one via
 * setRateCallback.
 */
package com.taldato.bailingvideo;

public interface VideoRateCalculator {
    int computeVideoRate(int width,int height,int frameRate);
}
