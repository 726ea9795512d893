/*
 * Hosts a seek bar and a mode bar that edit one image adjustment at a time and write the chosen
 * value into a shared filter group. Tapping a mode item stores it in currentMode and moves the
 * seek bar to that mode's remembered 0..100 progress. Releasing the seek bar routes the value
 * through applyCurrentModeProgress, which records it in the AdjustParams object and then calls the
 * matching apply method to update or add a GPU filter. setFilterGroup and setSquareAdjustParams
 * must both be called before the first release, because that path uses both.
 */
package com.miribex.squarephoto.square.adjust;

import adjustfilter.ContrastFilter;
import adjustfilter.ExposureFilter;
import adjustfilter.FadeBlurFilter;
import adjustfilter.FilterParam;
import adjustfilter.LightFilter;
import adjustfilter.SaturationFilter;
import adjustfilter.SharpenFilter;
import adjustfilter.TemperatureFilter;
import adjustfilter.TintFilter;
import adjustfilter.VignetteFilter;

import adjust.AdjustParams;

import adjustvalue.ProgressValueUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.squarephoto.R;
import com.miribex.libfacesnap.widget.AdjustModeBar;

import filtergroup.FilterGroup;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.sysresource.resource.view.ResImageLayout;

import util.DensityUtil;

import warmthfilter.WarmthFilter;

public class SquareAdjustBarView extends RelativeLayout {
	private SeekBar seekBar;
	private AdjustModeBar modeBar;
	// mode ids 65281..65289 and 65296..65300 come from the mode bar items
	private int currentMode = 65281;
	/**
	 * Held by reference. The apply methods edit its filter list in place, and the same reference
	 * is handed back through onProgressCommitted.
	 */
	private FilterGroup filterGroup;
	/**
	 * Each remembered progress is on the seek bar's 0..100 scale. Most start at the midpoint 50,
	 * while vignette, fade, blur and warmth start at 0. They are refreshed both by setInitValue
	 * and by the matching apply method, and a mode tap puts them back on the seek bar.
	 */
	private int brightnessProgress = 50;
	private int contrastProgress = 50;
	private int saturationProgress = 50;
	private int sharpenProgress = 50;
	private int temperatureProgress = 50;
	private int tintProgress = 50;
	private int exposureProgress = 50;
	private int vignetteProgress = 0;
	private int fadeProgress = 0;
	private int blurProgress = 0;
	private int lightProgress = 50;
	private int highlightProgress = 50;
	private int grainProgress = 50;
	
	private int warmthProgress = 0;
	
	/**
	 * Kept by reference from setSquareAdjustParams. Each release writes the new progress into this
	 * object through its setter, so the caller's object holds the change.
	 */
	private AdjustParams params;
	public SquareAdjustBarView(Context context) {
		super(context);
		initView(context);
	}

	public SquareAdjustBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated children reachable through this view's
        // findViewById calls below.
        inflater.inflate(R.layout.view_square_adjust, this,true);
        modeBar = (AdjustModeBar) findViewById(R.id.square_adjust_ModeBar);
        modeBar.updateItems();
       
        // Unknown positions fall to the default branch and leave currentMode unchanged. Example:
        // tapping 65282 with contrastProgress 70 sets currentMode to 65282 and moves the bar to
        // 70, which fires onProgressChanged(70) if the bar was elsewhere.
        modeBar.setItemClickListener(new ResImageLayout.OnImageItemClickListener() {
 			
 			public void onImageItemClick(View macroGraphic, int position, String text) {
 				switch (position) {
 				case 65281:
 					currentMode = 65281;
 					seekBar.setProgress(brightnessProgress);
 					break;
 				case 65282:
 					currentMode = 65282;
 					seekBar.setProgress(contrastProgress);
 					break;
 				case 65283:
 					currentMode = 65283;
 					seekBar.setProgress(saturationProgress);
 					break;
 				case 65284:
 					currentMode = 65284;
 					seekBar.setProgress(sharpenProgress);
 					break;
 				case 65285:
 					currentMode = 65285;
 					seekBar.setProgress(temperatureProgress);
 					break;
 				case 65286:
					currentMode = 65286;
					seekBar.setProgress(tintProgress);
					break;
				case 65287:
					currentMode = 65287;
					seekBar.setProgress(exposureProgress);
					break;
				case 65288:
					currentMode = 65288;
					seekBar.setProgress(vignetteProgress);
					break;
				case 65289:
					currentMode = 65289;
					seekBar.setProgress(fadeProgress);
					break;
					
				case 65296:
					currentMode = 65296;
					seekBar.setProgress(blurProgress);
					break;
					
				case 65297:
					currentMode = 65297;
					seekBar.setProgress(lightProgress);
					break;
				case 65298:
					currentMode = 65298;
					seekBar.setProgress(highlightProgress);
					break;
				case 65299:
					currentMode = 65299;
					seekBar.setProgress(grainProgress);
					break;
				case 65300:
					currentMode = 65300;
					seekBar.setProgress(warmthProgress);
					break;
				default:
					break;
				}
 			}
 		});
        // When DensityUtil reports a screen width above 360, the mode bar width is capped at 360
        // dp converted to pixels. Otherwise the layout's own width is kept.
        if(DensityUtil.getScreenWidth(getContext())>360){
        	modeBar.getLayoutParams().width = DensityUtil.dipToPx(getContext(), 360f);
        }
        seekBar = (SeekBar) findViewById(R.id.square_adjust_seekBar);
        // Every mode shares this 0..100 range, so stored progress values go back onto the bar
        // directly.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Filters are only touched when the finger lifts, not while dragging. The value is
				// applied before the listener is called, so the listener receives an
				// already-updated group. Example: a release at 80 in mode 65282 stores 80 through
				// params.setContrast, updates the ContrastFilter, then calls onProgressCommitted.
				applyCurrentModeProgress(seekBar.getProgress());
				if(listener != null){
					listener.onProgressCommitted(filterGroup);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Dragging only reaches the listener and the number label here. Nothing is applied
				// to the filter group or params until release.
				if(listener != null){
					listener.onProgressChanged(progress);
				}
				((TextView) findViewById(R.id.square_adjust_text)).setText(String.valueOf(progress));
			}
		});
        // The listener can't be registered yet during construction, so this call only updates the
        // label. SeekBar skips the callback when the value is unchanged, so even that happens only
        // if the starting progress isn't already 50.
        seekBar.setProgress(50);
	}
	
	/**
	 * Copies every stored progress from the loaded params and then shows the one for currentMode.
	 * A null item returns early and keeps the current values.
	 */
	private void setInitValue(AdjustParams item) {
		if (item == null) {
			return;
		}
		
		this.brightnessProgress = item.getBrightness();
		this.contrastProgress = item.getContrast();
		this.saturationProgress = item.getSaturation();
		this.sharpenProgress = item.getSharpen();
		this.temperatureProgress = item.getTemperature();
		this.tintProgress = item.getTint();
		this.exposureProgress = item.getExposure();
		this.vignetteProgress = item.getVignette();
		this.fadeProgress = item.getFade();
		this.blurProgress = item.getBlur();
		this.lightProgress = item.getLight();
		this.highlightProgress = item.getHighlight();
		this.grainProgress = item.getGrain();
		
		this.warmthProgress = item.getWarmth();
		if (seekBar != null) {
			// This first call shows brightness whatever the mode. The switch then replaces it with
			// the current mode's value, so in other modes the listener can receive two values in a
			// row, brightness first. In mode 65281 the second call repeats the same value and
			// fires no callback.
			seekBar.setProgress(brightnessProgress);
			// Only the seek bar shows the loaded values; the filter group is not rebuilt from them
			// here. The shown value is still passed to onProgressChanged.
			switch (this.currentMode) {
			case 65281:
				seekBar.setProgress(this.brightnessProgress);
				break;
			case 65282:
				seekBar.setProgress(this.contrastProgress);
				break;
			case 65283:
				seekBar.setProgress(this.saturationProgress);
				break;
			case 65284:
				seekBar.setProgress(this.sharpenProgress);
				break;
			case 65285:
				seekBar.setProgress(this.temperatureProgress);
				break;
			case 65286:
				seekBar.setProgress(this.tintProgress);
				break;
			case 65287:
				seekBar.setProgress(this.exposureProgress);
				break;
			case 65288:
				seekBar.setProgress(this.vignetteProgress);
				break;
			case 65289:
				seekBar.setProgress(this.fadeProgress);
				break;
				
			case 65296:
				seekBar.setProgress(this.blurProgress);
				break;
				
			case 65297:
				seekBar.setProgress(this.lightProgress);
				break;
			case 65298:
				seekBar.setProgress(this.highlightProgress);
				break;
			case 65299:
				seekBar.setProgress(this.grainProgress);
				break;
			case 65300:
				seekBar.setProgress(this.warmthProgress);
				break;

			default:
				break;
			}
			
		}
	}

	public void onAdjustReset(){
	}

    /**
     * Sends a released value to both the params object and the filter for currentMode. params must
     * be set before the first release, and filterGroup before any apply method runs. An unmatched
     * mode changes nothing.
     */
    protected void applyCurrentModeProgress(int progress){
    	switch (this.currentMode) {
		case 65281:
			this.params.setBrightness(progress);
			applyBrightnessProgress(progress);
			break;
		case 65282:
			this.params.setContrast(progress);
			applyContrastProgress(progress);
			break;
		case 65283:
			this.params.setSaturation(progress);
			applySaturationProgress(progress);
			break;
		case 65284:
			this.params.setSharpen(progress);
			applySharpenProgress(progress);
			break;
		case 65285:
			this.params.setTemperature(progress);
			applyTemperatureProgress(progress);
			break;
		case 65286:
			this.params.setTint(progress);
			applyTintProgress(progress);
			break;
		case 65287:
			this.params.setExposure(progress);
			applyExposureProgress(progress);
			break;
		case 65288:
			this.params.setVignette(progress);
			applyVignetteProgress(progress);
			break;
		case 65289:
			this.params.setFade(progress);
			applyFadeProgress(progress);
			break;
		case 65296:
			this.params.setBlur(progress);
			applyBlurProgress(progress);
			break;
		case 65297:
			this.params.setLight(progress);
			applyLightProgress(progress);
			break;
			
		case 65298:
			this.params.setHighlight(progress);
			applyHighlightProgress(progress);
			break;
			
		case 65299:
			this.params.setGrain(progress);
			applyGrainProgress(progress);
			break;
			
		case 65300:
			this.params.setWarmth(progress);
			applyWarmthProgress(progress);
			break;

		default:
			break;
		}
    }
    
    /**
     * Must be called before the first release. The apply methods iterate over and extend this
     * group without a null check.
     */
    public void setFilterGroup(FilterGroup filterGroup) {
    	this.filterGroup = filterGroup;
    }
    
    /**
     * Every apply method follows this pattern. It remembers the raw progress, maps it through
     * ProgressValueUtil, and pushes the mapped value into each filter of the matching class
     * already in the group. It adds a new filter only if none matched, so repeated releases update
     * one filter instead of stacking copies. Brightness is carried by FilterParam.
     */
    protected void applyBrightnessProgress(int progress) {
    	brightnessProgress = progress;
		float brightness = ProgressValueUtil.getBrightnessValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof FilterParam) {
				FilterParam fp = (FilterParam) filter;
				fp.setBrightness(brightness);
				has = true;
			}
		}
		if (!has) {
			filterGroup.addFilter(new FilterParam(brightness));
		}
    }
    
    protected void applyContrastProgress(int progress) {
    	contrastProgress = progress;
		float contrast = ProgressValueUtil.getContrastValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof ContrastFilter) {
				ContrastFilter fp = (ContrastFilter) filter;
				fp.setContrast(contrast);
				has = true;
			}
		}
		if (!has) {
			filterGroup.addFilter(new ContrastFilter(contrast));
		}
    }

	/**
	 * Should come before the first seek bar release, since applyCurrentModeProgress writes into
	 * this object without a null check.
	 */
	public void setSquareAdjustParams(AdjustParams adjustParams) {
		this.params = adjustParams;
		this.setInitValue(adjustParams);
	}

	protected void applySharpenProgress(int progress) {
		sharpenProgress = progress;
		float sharpen = ProgressValueUtil.getSharpenValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof SharpenFilter) {
				SharpenFilter fp = (SharpenFilter) filter;
				fp.setSharpen(sharpen);
				has = true;
			}
		}
		if (!has) {
			filterGroup.addFilter(new SharpenFilter(sharpen));
		}
	}
	
	
	
	/**
	 * Highlight, light and grain share one LightFilter. Whichever is applied first creates it with
	 * 1.f in the two other slots, and later ones only set their own slot. Example: with an empty
	 * group, a light release adds LightFilter(light, 1, 1); a following highlight release finds it
	 * and calls setHighlight, so the group still holds one LightFilter.
	 */
	protected void applyHighlightProgress(int progress) {
		highlightProgress = progress;
		float highlight = ProgressValueUtil.getHighlightValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof LightFilter) {
				LightFilter fp = (LightFilter) filter;
				fp.setHighlight(highlight);
				has = true;
			}
		}
		if (!has) {
			filterGroup.addFilter(new LightFilter(1.f,highlight,1.f));
		}
	}
	
	protected void applyExposureProgress(int progress) {
		exposureProgress = progress;
		float exposure = ProgressValueUtil.getExposureValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof ExposureFilter) {
				ExposureFilter fp = (ExposureFilter) filter;
				fp.setExposure(exposure);
				has = true;
			}
		}
		if (!has) {
			filterGroup.addFilter(new ExposureFilter(exposure));
		}
	}

	protected void applyVignetteProgress(int progress) {
		vignetteProgress = progress;
		float vignette = ProgressValueUtil.getVignetteValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof VignetteFilter) {
				VignetteFilter fp = (VignetteFilter) filter;
				fp.setVignette(vignette);
				has = true;
			}
		}
		if (!has) {
			filterGroup.addFilter(new VignetteFilter(vignette));
		}
	}
	
	/**
	 * Fade and blur share one FadeBlurFilter. When created here, it gets the fade value and 1.f as
	 * blur. When created by applyBlurProgress, it gets 0.f as fade and the blur value.
	 */
	protected void applyFadeProgress(int progress) {
		fadeProgress = progress;
		float fade = ProgressValueUtil.getFadeValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof FadeBlurFilter) {
				FadeBlurFilter fp = (FadeBlurFilter) filter;
				fp.setFade(fade);
				has = true;
			}
		}
		if (!has) {
			filterGroup.addFilter(new FadeBlurFilter(fade,1.f));
		}
	}
	
	/**
	 * Reuses a FadeBlurFilter that a fade release may already have added, and changes only its
	 * blur part.
	 */
	protected void applyBlurProgress(int progress) {
		blurProgress = progress;
		float blurFade = ProgressValueUtil.getBlurValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof FadeBlurFilter) {
				FadeBlurFilter fp = (FadeBlurFilter) filter;
				fp.setBlur(blurFade);
				has = true;
			}
		}
		if (!has) {
			filterGroup.addFilter(new FadeBlurFilter(0.f,blurFade));
		}
	}
	
	protected void applySaturationProgress(int progress) {
		saturationProgress = progress;
		float saturation = ProgressValueUtil.getSaturationValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof SaturationFilter) {
				SaturationFilter fp = (SaturationFilter) filter;
				fp.setSaturation(saturation);
				has = true;
			}
		}
		if (!has) {
			filterGroup.addFilter(new SaturationFilter(saturation));
		}
	}
	
	/**
	 * A new TemperatureFilter takes the fixed first argument 5000f with the mapped value second.
	 * An existing one only receives setTemperature with the mapped value.
	 */
	protected void applyTemperatureProgress(int progress) {
		temperatureProgress = progress;
		float temperature = ProgressValueUtil.getTemperatureValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof TemperatureFilter) {
				TemperatureFilter fp = (TemperatureFilter) filter;
				fp.setTemperature(temperature);
				has = true;
			}
		}
		if (!has) {				
			filterGroup.addFilter(new TemperatureFilter(5000f,temperature));
		}
	}
	
	protected void applyTintProgress(int progress) {
		tintProgress = progress;
		// The local named temperature holds the mapped tint value.
		float temperature = ProgressValueUtil.getTintValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof TintFilter) {
				TintFilter fp = (TintFilter) filter;
				fp.setTint(temperature);
				has = true;
			}
		}
		if (!has) {				
			filterGroup.addFilter(new TintFilter(temperature));
		}
	}
	
	protected void applyLightProgress(int progress) {
		lightProgress = progress;
		float light = ProgressValueUtil.getLightValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof LightFilter) {
				LightFilter fp = (LightFilter) filter;
				fp.setLight(light);
				has = true;
			}
		}
		if (!has) {				
			filterGroup.addFilter(new LightFilter(light,1.f,1.f));
		}
	}
	
	protected void applyGrainProgress(int progress) {
		grainProgress = progress;
		// Grain reuses the shared LightFilter. The local named light carries the mapped grain
		// value, which goes in the third constructor slot when a new filter is made.
		float light = ProgressValueUtil.getGrainValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof LightFilter) {
				LightFilter fp = (LightFilter) filter;
				fp.setGrain(light);
				has = true;
			}
		}
		if (!has) {				
			filterGroup.addFilter(new LightFilter(1.f,1.f,light));
		}
	}
	
	protected void applyWarmthProgress(int progress) {
		warmthProgress = progress;
		float warmth = ProgressValueUtil.getWarmthValue(progress);
		Boolean has = false;
		for (GPUImageFilter filter : filterGroup.getFilters()) {
			if (filter instanceof WarmthFilter) {
				WarmthFilter fp = (WarmthFilter) filter;
				fp.setWarmth(warmth);
				has = true;
			}
		}
		if (!has) {		
			// A new WarmthFilter is built with the no-argument constructor and given the warmth
			// before it is added to the group.
			WarmthFilter filter = new WarmthFilter();
			filter.setWarmth(warmth);
			filterGroup.addFilter(filter);
		}
	}
	/**
	 * onProgressChanged gets the raw 0..100 value on every change, including ones set in code.
	 * onProgressCommitted gets the group after a release has been applied.
	 */
	public interface OnAdjustBarViewListener {
		public void onProgressChanged(int value);
		public void onProgressCommitted(FilterGroup filterGroup);
	}
	
	/**
	 * Optional, and both call sites check it for null. Setting it again replaces the previous
	 * listener, so later events go only to the newest one.
	 */
	private OnAdjustBarViewListener listener;
	public void setOnAdjustBarViewListener(OnAdjustBarViewListener listener) {
		this.listener = listener;
	}
}
