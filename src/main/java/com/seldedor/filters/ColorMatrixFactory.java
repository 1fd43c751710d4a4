/*
 * Builds ColorMatrix objects for common colour adjustments (hue, saturation, brightness, contrast,
 * per-channel scale and raw 4×5 values), chains them with concat, and wraps the result as a
 * ColorMatrixColorFilter. Each create method returns a new matrix; concat instead writes into its
 * first argument.
 */
package com.seldedor.filters;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorMatrixFactory {
	// Rotates the hue by the given degrees, clamped to [-180, 180].
	private void rotateHue(ColorMatrix f, float degrees) {
		// Clamps, then converts to radians: 270 becomes 180 and then π. A zero angle skips the
		// multiply and leaves the matrix untouched.
		degrees = clamp(degrees, 180F) / 180F * (float) Math.PI;

		if(degrees != 0.0F) {
			float cosVal = (float)Math.cos(degrees);
			float sinVal = (float)Math.sin(degrees);
			float lumR = 0.213F;
			float lumG = 0.715F;
			float lumB = 0.072F;
			float values[] = {
					lumR + cosVal * (1.0F - lumR) + sinVal * - lumR, lumG + cosVal * - lumG + sinVal * - lumG, lumB + cosVal * - lumB + sinVal * (1.0F - lumB)
					, 0.0F, 0.0F, lumR + cosVal * - lumR + sinVal * 0.143F, lumG + cosVal * (1.0F - lumG) + sinVal * 0.14F, lumB + cosVal * - lumB + sinVal * - 0.283F
					, 0.0F, 0.0F, lumR + cosVal * - lumR + sinVal * - (1.0F - lumR), lumG + cosVal * - lumG + sinVal * lumG, lumB + cosVal * (1.0F - lumB) + sinVal * lumB
					, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F
			};
			f.postConcat(new ColorMatrix(values));
		}
	}
	
	protected float clamp(float value, float limit)
	{
		return Math.min(limit, Math.max(-limit, value));
	}
	
	public ColorMatrix createContrast(float value)
	{
		value = value + 1F;
		// Scale is value + 1, and the offset keeps mid-grey fixed. Example: value 0.5 gives scale
		// 1.5 and offset -63.75, so a channel at 127.5 stays at 127.5 while 200 rises to 236.25.
		float o = (-.5F * value + .5F) * 255F;
		float valueMatrix[] = {
				value, 0F, 0F, 0F, o
				, 0F, value, 0F, 0F, o
				, 0F, 0F, value, 0F, o
				, 0F, 0F, 0F, 1F, 0F };
		return new ColorMatrix(valueMatrix);
	}
	
	public ColorMatrix createScale(float scales[])
	{
		ColorMatrix mat = new ColorMatrix();
		// Needs at least four entries, in R, G, B, A order; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		mat.setScale(scales[0], scales[1], scales[2], scales[3]);
		return mat;
	}
	
	public ColorMatrix createBrightness(float value)
	{
		float valueMatrix[] = {
				1F, 0F, 0F, 0F, value
				, 0F, 1F, 0F, 0F, value
				, 0F, 0F, 1F, 0F, value
				, 0F, 0F, 0F, 1F, 0F };
		return new ColorMatrix(valueMatrix);
	}
	
	public ColorMatrix concat(ColorMatrix one, ColorMatrix two)
	{
		// setConcat(two, one) yields two × one, so colours pass through one first and then two.
		// The result overwrites one, which is also returned.
		one.setConcat(two, one);
		return one;
	}
	
	public ColorMatrix createHue(float degrees)
	{
		ColorMatrix mat = new ColorMatrix();
		rotateHue(mat, degrees);
	    return mat;
	}
	
	public ColorMatrix createMatrix(float matrix[])
	{
		ColorMatrix mat = new ColorMatrix();
		mat.set(matrix);
		return mat;
	}
	
	public ColorMatrix createSaturation(float saturation)
	{
		ColorMatrix mat = new ColorMatrix();
		mat.setSaturation(saturation);
		return mat;
	}
	
	public ColorMatrixColorFilter toFilter(ColorMatrix matrix)
	{
		return new ColorMatrixColorFilter(matrix);
	}
}
