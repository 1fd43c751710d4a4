/*
 * Base class for the image effects. It wraps a named Filter whose applyFilter forwards to the
 * subclass's draw and whose label is the name. The static createFilter turns a JSON description
 * into either a gradient effect or a ColorFilterEffect whose colour matrix is the product of the
 * listed steps. Subclasses set the protected name directly or through setName, and keep the
 * context given to the constructor.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.seldedor.a.a.gradient.GradientEffect;
import com.seldedor.openfilter.filters.Filter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ImageFilter extends Filter {
	/**
	 * Label returned by getName and getLabel; it stays none until a subclass or createFilter
	 * assigns one.
	 */
	protected String name = "none";
	private boolean enabled = false;
	protected Context context;
	
	public void setName(String name) {
		this.name = name;
	}


	public String getName() {
		return name;
	}


	public ImageFilter() {
		
	}
	
	public ImageFilter(Context context) {
		this.context = context;
	}

	public abstract void draw(Canvas canvas, Bitmap bitmap);

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		draw(c, bm);
	}

	@Override
	public String getLabel() {
		return name;
	}

	// Builds either a gradient effect or a color filter composed from the listed matrix steps.
	public static ImageFilter createFilter(Context context, JSONObject json) throws JSONException {

		// A missing type key throws JSONException before either branch runs. Any value other than
		// gradient, including unknown ones, takes the colour-matrix path.
		if(!json.getString("type").equals("gradient"))
		{
		ColorMatrixFactory cmf = new ColorMatrixFactory();
		JSONArray steps = json.getJSONArray("steps");
		ColorMatrix mat = new ColorMatrix();
		ColorMatrix stepMatrix = null;
		for(int i = 0; i < steps.length(); i++)
		{
			JSONObject currentstep = steps.getJSONObject(i);
			// Within one step only the last matching key counts, checked in the order saturation,
			// hue, brightness, contrast, scale, matrix. A step with both hue and contrast yields
			// contrast alone.
			stepMatrix = null;
			
			if(currentstep.has("saturation")) {
				float s= (float) currentstep.getDouble("saturation");
				stepMatrix = cmf.createSaturation(s);
			}
			if(currentstep.has("hue")) {
				float h = (float) currentstep.getDouble("hue");
				stepMatrix = cmf.createHue(h);
			}
			if(currentstep.has("brightness")) {
				float brightness = (float) currentstep.getDouble("brightness");
				stepMatrix = cmf.createBrightness(brightness);
			}
			if(currentstep.has("contrast")) {
				float contrast = (float) currentstep.getDouble("contrast");
				stepMatrix = cmf.createContrast(contrast);
			}
			if(currentstep.has("scale")) {
				JSONArray scale = currentstep.getJSONArray("scale");
				float scales[] = new float[scale.length()];
				for(int scaling = 0; scaling < scale.length(); scaling++) {
					scales[scaling] = (float) scale.getDouble(scaling);
				}
				stepMatrix = cmf.createScale(scales);
			}
			if(currentstep.has("matrix")) {
				JSONArray matrix = currentstep.getJSONArray("matrix");
				float matrixvals[] = new float[matrix.length()];
				for(int m = 0; m < matrix.length(); m++) {
					matrixvals[m] = (float) matrix.getDouble(m);
				}
				stepMatrix = cmf.createMatrix(matrixvals);
	    	}
			
			// Starting from the identity, concat applies the matrices in list order; a step with none
			// of the keys adds nothing, and an empty list leaves the colours as they are.
			if(stepMatrix != null)
				mat = cmf.concat(mat, stepMatrix);
		}
		// Example: steps [{saturation: 0}, {brightness: 20}] give a grey image raised by 20 on
		// every colour channel.
		ColorMatrixColorFilter cmcf =  cmf.toFilter(mat);
		ColorFilterEffect cfe = new ColorFilterEffect(context);
		// A missing name is only logged, so the filter keeps the label none; in the gradient
		// branch the same omission throws.
		try {
			cfe.setName(json.getString("name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cfe.setColorFilter(cmcf);
		return cfe;
		}
		else
		{
			GradientEffect ge = new GradientEffect(context);
			ge.setName(json.getString("name"));
			JSONObject properties = json.getJSONObject("properties");
			ge.setStartColor(properties.getInt("color1"));
			ge.setEndColor(properties.getInt("color2"));
			ge.setGradientType(properties.getInt("type"));
			return ge;
		}
	}
}
