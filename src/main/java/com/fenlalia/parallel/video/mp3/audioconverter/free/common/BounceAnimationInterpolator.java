package com.fenlalia.parallel.video.mp3.audioconverter.free.common;

import android.view.animation.Interpolator;

/**
 * A damped oscillation that settles at 1: amplitude sets how fast it damps, frequency how often
 * it bounces.
 */
public class BounceAnimationInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public BounceAnimationInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
