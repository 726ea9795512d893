/*
 * Shows a mode bar and one 0–100 seek bar that edit fourteen image adjustments in turn, keeping
 * each adjustment's last progress in its own field. Picking a mode stores it in currentMode and
 * moves the seek bar to that mode's stored progress. Every progress change, whether from a drag or
 * from code, updates the label and reaches onValueChanged. Only when a drag ends does
 * commitProgress write the value into the shared AdjustParams and into the matching GPU filter of
 * the shared FilterGroup, and then onTrackingStopped receives the group. Callers must supply the
 * group and the params through their setters before the first drag ends, since both are used
 * there.
 */
package com.miribex.libfacesnap.square.adjust;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.libfacesnap.R;
import com.miribex.libfacesnap.widget.AdjustModeBar;

import adjustfilter.VignetteFilter;
import adjustfilter.SaturationFilter;
import adjustfilter.SharpenFilter;
import adjustfilter.TemperatureFilter;
import adjustfilter.FilterParam;
import adjustfilter.ContrastFilter;
import adjustfilter.TintFilter;
import adjustfilter.ExposureFilter;
import adjustfilter.FadeBlurFilter;
import adjustfilter.LightFilter;

import java.util.List;

import filtergroup.FilterGroup;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.sysresource.resource.view.ResImageLayout;

import adjust.AdjustParams;
import util.DensityUtil;
import adjustvalue.ProgressValueUtil;
import warmthfilter.WarmthFilter;

public class SquareAdjustBarView extends RelativeLayout {
    /**
     * Callbacks to the host: onValueChanged gets every progress change, including those set by
     * code on a mode switch or from setSquareAdjustParams. onTrackingStopped fires only when a
     * drag ends, after the filter for the current mode has been updated.
     */
    public interface AdjustBarViewListener{
        void onValueChanged(int value);
        void onTrackingStopped(FilterGroup group);
    }
    private AdjustModeBar modeBar;
    private SeekBar seekBar;
    /**
     * Group whose filters the apply methods update or extend in place; the same instance is handed
     * to onTrackingStopped.
     */
    private FilterGroup  filterGroup;
    /**
     * May stay null; both seek bar callbacks check it before use.
     */
    private AdjustBarViewListener listener;
    /**
     * Seeds the per-mode progress fields in setInitValue and receives each released value in
     * commitProgress.
     */
    private AdjustParams params;

    /**
     * Both constructors run initView, so the children and listeners exist before any public setter
     * can be called.
     */
    public SquareAdjustBarView(Context context) {
        super(context);
        initView(context);
    }
    // id of the selected item in the mode bar
    private int currentMode = 65281;
    /**
     * Per-mode progress, all on the 0–100 seek bar scale. Vignette, fade, blur and warmth start at
     * 0; the rest start at 50.
     */
    private int brightnessProgress = 50;
    private int contrastProgress = 50;
    private int saturationProgress = 50;
    private int sharpenProgress = 50;
    private int temperatureProgress =50;
    private int tintProgress = 50;
    private int exposureProgress =50;
    private int vignetteProgress =0;
    private int fadeProgress =0;
    private int blurProgress =0;
    private int lightProgress = 50;
    private int highlightProgress = 50;
    private int grainProgress = 50;
    private int warmthProgress =0;
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this RelativeLayout,
        // which is why the findViewById calls below can find them on this view.
        inflater.inflate(R.layout.view_square_adjust, this, true);
        modeBar = (AdjustModeBar) findViewById(R.id.square_adjust_ModeBar);
        modeBar.updateItems();
        modeBar.setItemClickListener(new ResImageLayout.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(View view, int id, String name) {
                // Only the mode changes here; no filter or AdjustParams value is touched until a
                // drag ends. Example: with brightness released at 70, clicking 65288 sets
                // currentMode to 65288 and moves the bar to vignetteProgress, 0 at start, which
                // fires onProgressChanged and sends 0 to onValueChanged. Ids 65290 to 65295, and
                // any other id without a case, fall to default and leave mode and bar as they
                // were.
                switch (id) {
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
        // When DensityUtil reports a screen width above 360, the mode bar is fixed at 360 dp
        // converted to pixels; otherwise it keeps the width from the layout.
        if (DensityUtil.getScreenWidth(getContext()) > 360) {
            modeBar.getLayoutParams().width = DensityUtil.dpToPx(getContext(), 360);
        }
        // The click handler above reads seekBar only when a click arrives, and by then this
        // assignment has run.
        seekBar = (SeekBar) findViewById(R.id.square_adjust_seekBar);
        // Fixes the 0–100 range shared by every progress field, the values stored in AdjustParams
        // and the input to ProgressValueUtil; SeekBar clamps anything set outside it.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so values set by code are reported exactly like drag
                // values.
                if(listener!=null){
                    listener.onValueChanged(progress);
                }
                // The label is looked up again on each change and always shows the raw progress,
                // not the converted filter value.
                TextView tv = (TextView) findViewById(R.id.square_adjust_text);
                tv.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final position of a drag is committed; intermediate positions reach
                // just onValueChanged and the label.
                int progress = seekBar.getProgress();
                // Commit runs before the callback, so the listener receives a group that already
                // holds the new value.
                commitProgress(progress);
                if(listener!=null){
                    listener.onTrackingStopped(filterGroup);
                }

            }
        });
        // Runs before any listener can be attached, so only the label reacts. It shows 50,
        // matching the initial brightnessProgress for mode 65281.
        seekBar.setProgress(50);
    }
    /**
     * Loads stored progress only; filters are not rebuilt here, so the group keeps its current
     * state until the next drag ends. A null params leaves every field and the bar unchanged.
     */
    private void setInitValue(AdjustParams params){
        if (params == null) {
            return;
        }
        brightnessProgress = params.getBrightness();
        contrastProgress = params.getContrast();
        saturationProgress = params.getSaturation();
        sharpenProgress = params.getSharpen();
        temperatureProgress = params.getTemperature();
        tintProgress = params.getTint();
        exposureProgress = params.getExposure();
        vignetteProgress = params.getVignette();
        fadeProgress = params.getFade();
        blurProgress = params.getBlur();
        lightProgress = params.getLight();
        highlightProgress = params.getHighlight();
        grainProgress = params.getGrain();
        warmthProgress = params.getWarmth();
//修改seekbar的值
        if(seekBar!=null){
            seekBar.setProgress(brightnessProgress);
            // Mirrors the click handler but keeps currentMode, so the bar shows the loaded value
            // of whichever mode is selected. Example: with currentMode 65285 and a stored
            // temperature of 30, the bar ends at 30, and each setProgress call fires
            // onProgressChanged and onValueChanged.
            switch (currentMode) {
                case 65281:
                    seekBar.setProgress(brightnessProgress);
                    break;
                case 65282:
                    seekBar.setProgress(contrastProgress);
                    break;
                case 65283:
                    seekBar.setProgress(saturationProgress);
                    break;
                case 65284:
                    seekBar.setProgress(sharpenProgress);
                    break;
                case 65285:
                    seekBar.setProgress(temperatureProgress);
                    break;
                case 65286:
                    seekBar.setProgress(tintProgress);
                    break;
                case 65287:
                    seekBar.setProgress(exposureProgress);
                    break;
                case 65288:
                    seekBar.setProgress(vignetteProgress);
                    break;
                case 65289:
                    seekBar.setProgress(fadeProgress);
                    break;
                case 65296:
                    seekBar.setProgress(blurProgress);
                    break;
                case 65297:
                    seekBar.setProgress(lightProgress);
                    break;
                case 65298:
                    seekBar.setProgress(highlightProgress);
                    break;
                case 65299:
                    seekBar.setProgress(grainProgress);
                    break;
                case 65300:
                    seekBar.setProgress(warmthProgress);
                    break;
                default:
                    break;
            }
        }

    }
    public void release() {
    }
    /**
     * Routes the released progress to one AdjustParams setter and one apply method chosen by
     * currentMode; an unknown mode writes nothing. Needs params set through setSquareAdjustParams,
     * and filterGroup through setFilterGroup, beforehand.
     */
    protected void commitProgress(int progress) {
        switch (currentMode) {
            case 65281:
                // The apply method also records the progress in its field, so switching away and
                // back restores this value on the bar.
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
     * Replaces the group the apply methods work on; filters already added to an earlier group stay
     * there.
     */
    public void setFilterGroup(FilterGroup filterGroup) {

        this.filterGroup = filterGroup;
    }
    /**
     * Stores params before loading them, so commitProgress writes into the same object the bar was
     * seeded from.
     */
    public void setSquareAdjustParams(AdjustParams params) {
        this.params = params;
        setInitValue(params);
    }
    /**
     * Each apply...Progress method follows the same pattern. It updates every filter of its class
     * already in the group; if none is found, it adds one new instance. Repeated calls therefore
     * never add a second filter of that class.
     */
    protected void applyBrightnessProgress(int progress){
        // Brightness is held by FilterParam, the class this loop looks for.
        brightnessProgress = progress;
        // ProgressValueUtil converts the 0–100 progress into the value the filter takes; each mode
        // uses its own converter.
        float value = ProgressValueUtil.getBrightnessValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        // instanceof also matches subclasses, and every match is updated, not just the first.
        for (GPUImageFilter f : filters) {
            if (f instanceof  FilterParam) {
                lookupFind = true;
                ((FilterParam)f).setBrightness(value);
            }
        }
        // The add happens after the loop has finished, so the list is not changed while it is
        // being iterated.
        if (!lookupFind) {
            FilterParam endFilter = new FilterParam(value);
            filterGroup.addFilter(endFilter);
        }
    }
    /**
     * Same find-or-add pattern for contrast, using ContrastFilter.
     */
    protected void applyContrastProgress(int progress){
        contrastProgress = progress;
        float value = ProgressValueUtil.getContrastValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof ContrastFilter) {
                lookupFind = true;
                ((ContrastFilter)f).setContrast(value);
            }
        }
        if (!lookupFind) {
            ContrastFilter endFilter = new ContrastFilter(value);
            filterGroup.addFilter(endFilter);
        }
    }
    /**
     * Each mode drives the filter class of its own name, except that fade and blur both drive
     * FadeBlurFilter and light, highlight and grain all drive LightFilter.
     */
    protected void applySaturationProgress(int progress){
        saturationProgress = progress;
        float value = ProgressValueUtil.getSaturationValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  SaturationFilter) {
                lookupFind = true;
                ((SaturationFilter)f).setSaturation(value);
            }
        }
        if (!lookupFind) {
            SaturationFilter endFilter = new SaturationFilter(value);
            filterGroup.addFilter(endFilter);
        }
    }
    /**
     * Same find-or-add pattern for sharpen, using SharpenFilter.
     */
    protected void applySharpenProgress(int progress){
        sharpenProgress = progress;
        float value = ProgressValueUtil.getSharpenValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  SharpenFilter) {
                lookupFind = true;
                ((SharpenFilter)f).setSharpen(value);
            }
        }
        if (!lookupFind) {
            SharpenFilter endFilter = new SharpenFilter(value);
            filterGroup.addFilter(endFilter);
        }
    }
    /**
     * An existing TemperatureFilter only gets its temperature value updated; its first value is
     * left as it is.
     */
    protected void applyTemperatureProgress(int progress){
        temperatureProgress = progress;
        float value = ProgressValueUtil.getTemperatureValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  TemperatureFilter) {
                lookupFind = true;
                ((TemperatureFilter)f).setTemperature(value);
            }
        }
        if (!lookupFind) {
            // A TemperatureFilter created here gets 5000 as its first value. Nothing in this class
            // changes that later.
            float valuea = 5000;
            TemperatureFilter endFilter = new TemperatureFilter(valuea,value);
            filterGroup.addFilter(endFilter);
        }
    }
    /**
     * Same find-or-add pattern for tint, using TintFilter.
     */
    protected void applyTintProgress(int progress){
        tintProgress = progress;
        float value = ProgressValueUtil.getTintValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  TintFilter) {
                lookupFind = true;
                ((TintFilter)f).setTint(value);
            }
        }
        if (!lookupFind) {
            TintFilter endFilter = new TintFilter(value);
            filterGroup.addFilter(endFilter);
        }
    }
    /**
     * Same find-or-add pattern for exposure, using ExposureFilter.
     */
    protected void applyExposureProgress(int progress){
        exposureProgress = progress;
        float value = ProgressValueUtil.getExposureValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  ExposureFilter) {
                lookupFind = true;
                ((ExposureFilter)f).setExposure(value);
            }
        }
        if (!lookupFind) {
            ExposureFilter endFilter = new ExposureFilter(value);
            filterGroup.addFilter(endFilter);
        }
    }
    /**
     * Same find-or-add pattern for vignette, using VignetteFilter.
     */
    protected void applyVignetteProgress(int progress){
        vignetteProgress = progress;
        float value = ProgressValueUtil.getVignetteValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  VignetteFilter) {
                lookupFind = true;
                ((VignetteFilter)f).setVignette(value);
            }
        }
        if (!lookupFind) {
            VignetteFilter endFilter = new VignetteFilter(value);
            filterGroup.addFilter(endFilter);
        }
    }
    /**
     * Fade and blur share one FadeBlurFilter. Whichever mode runs first adds it, and after that both
     * update that same instance.
     */
    protected void applyFadeProgress(int progress){
        fadeProgress = progress;
        float value = ProgressValueUtil.getFadeValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  FadeBlurFilter) {
                lookupFind = true;
                ((FadeBlurFilter)f).setFade(value);
            }
        }
        if (!lookupFind) {
            // When fade creates the shared filter, its blur slot starts at 1.
            FadeBlurFilter endFilter = new FadeBlurFilter(value,1);
            filterGroup.addFilter(endFilter);
        }
    }
    protected void applyBlurProgress(int progress){
        blurProgress = progress;
        float value = ProgressValueUtil.getBlurValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  FadeBlurFilter) {
                lookupFind = true;
                ((FadeBlurFilter)f).setBlur(value);
            }
        }
        if (!lookupFind) {
            // When blur creates the shared filter, its fade slot starts at 0, not the 1 the fade
            // path uses for blur. Example: releasing blur first adds FadeBlurFilter(0, blurValue);
            // a later fade release finds it and only calls setFade, leaving blur as set.
            FadeBlurFilter endFilter = new FadeBlurFilter(0,value);
            filterGroup.addFilter(endFilter);
        }
    }
    /**
     * Light, highlight and grain share one LightFilter, each owning one of its three values. The
     * mode that creates it sets 1 for the other two slots, which later drags on those modes
     * overwrite.
     */
    protected void applyLightProgress(int progress){
        lightProgress = progress;
        float value = ProgressValueUtil.getLightValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            // Example: releasing highlight first adds LightFilter(1, highlightValue, 1); a later
            // light release finds that instance and only calls setLight on it.
            if (f instanceof  LightFilter) {
                lookupFind = true;
                ((LightFilter)f).setLight(value);
            }
        }
        if (!lookupFind) {
            LightFilter endFilter = new LightFilter(value,1,1);
            filterGroup.addFilter(endFilter);
        }
    }
    protected void applyHighlightProgress(int progress){
        highlightProgress = progress;
        float value = ProgressValueUtil.getHighlightValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  LightFilter) {
                lookupFind = true;
                ((LightFilter)f).setHighlight(value);
            }
        }
        if (!lookupFind) {
            LightFilter endFilter = new LightFilter(1,value,1);
            filterGroup.addFilter(endFilter);
        }
    }
    protected void applyGrainProgress(int progress){
        grainProgress = progress;
        float value = ProgressValueUtil.getGrainValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  LightFilter) {
                lookupFind = true;
                ((LightFilter)f).setGrain(value);
            }
        }
        if (!lookupFind) {
            LightFilter endFilter = new LightFilter(1,1,value);
            filterGroup.addFilter(endFilter);
        }
    }
    protected void applyWarmthProgress(int progress){
        warmthProgress = progress;
        float value = ProgressValueUtil.getWarmthValue(progress);
        Boolean lookupFind = false;
        List<GPUImageFilter>  filters = filterGroup.getFilters();
        for (GPUImageFilter f : filters) {
            if (f instanceof  WarmthFilter) {
                lookupFind = true;
                ((WarmthFilter)f).setWarmth(value);
            }
        }
        if (!lookupFind) {
            // Built with the no-argument constructor and then given its value, unlike the other
            // filters, which take the value in the constructor.
            WarmthFilter endFilter = new WarmthFilter();
            endFilter.setWarmth(value);
            filterGroup.addFilter(endFilter);
        }
    }

    /**
     * Constructor used when the view is inflated from XML; it runs the same initView setup.
     */
    public SquareAdjustBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    /**
     * Replaces any earlier listener; passing null stops both callbacks.
     */
    public void setOnAdjustBarViewListener(AdjustBarViewListener listener){
        this.listener=listener;
    }

}
