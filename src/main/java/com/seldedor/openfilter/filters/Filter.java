/*
 * Base type for all image filters. It holds the Context, a display label and a selection flag.
 * Subclasses draw by overriding applyFilter. buildFilter turns a JSON description into either a
 * Gradient or a GenericColorFilter whose ColorMatrix is composed from the listed steps with
 * ColorMatrixBuilder.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.seldedor.openfilter.filters.gradients.Gradient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Filter {

	protected Context ctx;
	protected String label = "none";
	/**
	 * Toggled by select.
	 */
	private boolean selected = false;
	
	public Filter() {
		

	}

	public Filter(Context ctx) {
		this.ctx = ctx;

	}
	
	/**
	 * Builds Android 4x5 color matrices. pre, post and concat modify their first argument and
	 * return it.
	 */
	public static class ColorMatrixBuilder {
		public ColorMatrixColorFilter getFilter(ColorMatrix cm) {
			return new ColorMatrixColorFilter(cm);
		}

		/**
		 * The offset keeps mid-gray fixed. For value 0.5, scale is 1.5 and translate is -63.75, so
		 * 127.5 maps to 127.5 and 255 maps to 318.75, which is clamped to 255.
		 */
		public ColorMatrix withContrast(float value) {
			float scale = value + 1.0f;
			float translate = (-.5f * scale + .5f) * 255.0f;
			
			float[] mat = {
					scale, 0, 0, 0, translate,
					0, scale, 0, 0, translate, 
					0, 0, scale, 0, translate, 
					0, 0, 0, 1, 0  
			};


		
			return new ColorMatrix(mat);
		}

		/**
		 * The value is added to R, G and B in 0–255 units. Alpha is left unchanged.
		 */
		public ColorMatrix withBrightness(float value) {
			return new ColorMatrix(new float[] { 
					1 , 0, 0, 0, value,
					0 , 1, 0, 0, value, 
					0 , 0, 1, 0, value, 
					0 , 0, 0, 1, 0 });
		}

		public ColorMatrix withSaturation(float value) {
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(value);
			return cm;
		}

		public ColorMatrix withMatrix(float[] matrix) {
			ColorMatrix cm = new ColorMatrix();
			cm.set(matrix);
			return cm;
		}

		/**
		 * Needs at least four factors, for R, G, B and A; a shorter array throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public ColorMatrix withScale(float[] scaleFactors) {
			ColorMatrix cm = new ColorMatrix();
			cm.setScale(scaleFactors[0], scaleFactors[1], scaleFactors[2],
					scaleFactors[3]);
			return cm;
		}

		public ColorMatrix pre(ColorMatrix a, ColorMatrix b) {
			a.preConcat(b);
			return a;
		}

		public ColorMatrix post(ColorMatrix a, ColorMatrix b) {
			a.postConcat(b);
			return a;
		}

		/**
		 * Sets a to b·a, so a color passes through the old a first and then b.
		 */
		public ColorMatrix concat(ColorMatrix a, ColorMatrix b) {
			a.setConcat(b, a);
			return a;
			
		}
		
		public ColorMatrix withHue(float value) {
			ColorMatrix cm = new ColorMatrix();
			adjustHue(cm, value);

			return cm;
		}


		// Adjusts hue. May cause saturation/brightness/contrast to adjust too.
		private void adjustHue(ColorMatrix cm, float degrees) {
			// Clamped to [-180, 180].
			degrees = cleanValue(degrees, 180F);
			
			float radians = degrees / 180F * (float) Math.PI;
			
	        // Zero degrees leaves the matrix untouched, which is identity when it comes from
	        // withHue.
	        if (radians == 0F) return;

	        float cosVal = (float) Math.cos(radians);
	        float sinVal = (float) Math.sin(radians);
	        // Luminance weights: the rotation mixes channels around them.
	        float lumR = 0.213F;
	        float lumG = 0.715F;
	        float lumB = 0.072F;
	        
	        float[] mat =
	        	  {
	        	        lumR + cosVal * (1 - lumR) + sinVal * (-lumR),
	        	                lumG + cosVal * (-lumG) + sinVal * (-lumG),
	        	                lumB + cosVal * (-lumB) + sinVal * (1 - lumB),
	        	                0, 0,

	        	                lumR + cosVal * (-lumR) + sinVal * (0.143F),
	        	                lumG + cosVal * (1 - lumG) + sinVal * (0.140F),
	        	                lumB + cosVal * (-lumB) + sinVal * (-0.283F),
	        	                0, 0,

	        	                lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)),
	        	                lumG + cosVal * (-lumG) + sinVal * (lumG),
	        	                lumB + cosVal * (1 - lumB) + sinVal * (lumB),
	        	                0, 0,

	        	                0f, 0f, 0f, 1f, 0f,
	        	                0f, 0f, 0f, 0f, 1f
	        	  };
			
			
	        cm.postConcat(new ColorMatrix(mat));
		}

		// Cleans a value by setting a cap.
		protected float cleanValue(float val, float limit) {
			float invert = (val < 0) ? -1 : 1;
			float absVal = Math.abs(val);
			float retVal = Math.min(limit, absVal);

			return (invert * retVal);
		}
	}

	public abstract void applyFilter(Canvas c, Bitmap bm);

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String name) {
		this.label = name;
	}
	
	/**
	 * Flips the flag and returns its new value.
	 */
	public boolean select() {
		if(selected) {
			selected = false;
		} else {
			selected = true;
		}
		return selected;
	}
	
	/**
	 * A missing "type", "name" or "properties" field, or a missing color field, throws
	 * JSONException. Any type other than "gradient" is read as a list of color steps.
	 */
	public static Filter buildFilter(Context ctx, JSONObject props) throws JSONException{
		Filter filter;
		String type = props.getString("type");

		if(type.equals("gradient")) {
			
			Gradient g = new Gradient(ctx);
			g.setLabel(props.getString("name"));
			JSONObject gprops = props.getJSONObject("properties");
			g.setStartColor(gprops.getInt("color1"));
			g.setEndColor(gprops.getInt("color2"));
			g.setType(gprops.getInt("type"));
			filter = g;
			
		} else {
		
		ColorMatrixBuilder builder = new ColorMatrixBuilder();

			JSONArray steps = props.getJSONArray("steps");
			ColorMatrix mainChain = new ColorMatrix();
			ColorMatrixColorFilter colorFilter;
			float[] values;
			
			// If a step has several keys, only the last one present counts, in the order
			// saturation, hue, brightness, contrast, scale, matrix. A step with none of these keys
			// stays identity, and an empty list gives an identity filter.
			for (int i = 0; i < steps.length(); i++) {

				JSONObject prop = steps.getJSONObject(i);
				ColorMatrix chain = new ColorMatrix();

				if (prop.has("saturation")) {
					float sat = (float) prop.getDouble("saturation");
					chain = builder.withSaturation(sat);
				}
				if (prop.has("hue")) {
					float hue = (float) prop.getDouble("hue");
					chain = builder.withHue(hue);
				}
				if (prop.has("brightness")) {
					float val = (float) prop.getDouble("brightness");
					chain = builder.withBrightness(val);
				}
				if (prop.has("contrast")) {
					float val = (float) prop.getDouble("contrast");
					chain = builder.withContrast(val);
				}
				if (prop.has("scale")) {
					JSONArray arr = prop.getJSONArray("scale");
					values = new float[arr.length()];
					for (int j = 0; j < arr.length(); j++) {

						values[j] = (float) arr.getDouble(j);

					}

					chain = builder.withScale(values);
				}
				if (prop.has("matrix")) {
					JSONArray arr = prop.getJSONArray("matrix");
					values = new float[arr.length()];
					for (int j = 0; j < arr.length(); j++) {

						values[j] = (float) arr.getDouble(j);

					}

					// cm.set reads 20 values, a 4x5 row-major matrix, so a shorter array fails.
					chain = builder.withMatrix(values);
				}

				// Earlier steps are applied to a color before later ones.
				mainChain = builder.concat(mainChain, chain);

			}

			colorFilter = builder.getFilter(mainChain);
			GenericColorFilter genericFilter = new GenericColorFilter(ctx);
			// A missing name is only logged here, and the label keeps its default "none".
			try {
				genericFilter.setLabel(props.getString("name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			genericFilter.setColorFilter(colorFilter);
			filter = genericFilter;
		}
		return filter;

	}

}
