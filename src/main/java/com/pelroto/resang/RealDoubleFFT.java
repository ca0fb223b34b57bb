package com.pelroto.resang;

import edu.emory.mathcs.jtransforms.fft.DoubleFFT_1D;

/**
 * Forward real FFT of n points, done in place by JTransforms. The result is packed as realForward
 * leaves it: bin k (0 < k < n/2) is the pair (2k, 2k+1), real then imaginary, which is how
 * PracticeActivity reads it.
 */
public class RealDoubleFFT {
    private DoubleFFT_1D fft;

    public RealDoubleFFT(int n) {
        fft = new DoubleFFT_1D(n);
    }

    public void ft(double[] x) {
        fft.realForward(x);
    }
}
