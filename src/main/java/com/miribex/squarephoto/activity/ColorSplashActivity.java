/*
 * Runs a color splash editing screen on the image held in SquareMakerApplication's shared bitmap.
 * onCreate sizes a square ColorSplashView, wires the mode, brush, history and stroke width
 * controls to it, and restores the three last picked colors from the "LocalColor" preferences. The
 * view reports through ControlEnableListener which history buttons may be enabled, and the
 * activity mirrors that onto the containers and their icons. Recolor mode slides a
 * PaintColorBarView into the bottom bar; a color picked there or confirmed in ColorPickerDialog
 * becomes the paint color, and a confirmed pick is also pushed onto the saved history. OK writes
 * the result bitmap back to the shared bitmap and back clears it; both finish with result code
 * 516.
 */
package com.miribex.squarephoto.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.application.SquareMakerApplication;
import com.miribex.squarephoto.colorsplash.ColorPickerDialog;
import com.miribex.squarephoto.colorsplash.ColorSplashImageView;
import com.miribex.squarephoto.colorsplash.ColorSplashView;
import com.miribex.squarephoto.colorsplash.PaintColorBarView;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import colors.ColorPalette;
import util.DensityUtil;

public class ColorSplashActivity extends FragmentActivityTemplate {

    /**
     * Editing surface that every mode, brush and history handler drives; each handler checks it
     * for null before use.
     */
    ColorSplashView colorSplashView;
    boolean isOriginalMode = false;
    boolean isMoveMode = false;
    int paintStyle = 1;
    Bitmap bitmap = null;
    /**
     * Current paint color, kept so ColorPickerDialog opens on it; onCreate replaces this initial
     * value with the first saved color.
     */
    int paintColor = 0xffffff;

    /**
     * Host for the color bar, which is added on recolor and removed when its hide animation ends.
     */
    FrameLayout bottomBar;
    /**
     * Created near the end of onCreate, so it is still null while the click handlers are
     * registered; the handlers only read it when clicked, which happens after onCreate returns.
     */
    PaintColorBarView colorBarView = null;
    /**
     * Recent picked colors, newest first, persisted as color1 to color3 and mirrored into
     * ColorPalette.colors.
     */
    private int[] savedColors = {
            0, 0, 0
    };

    /**
     * Clears the highlight on all four mode buttons and leaves move mode, so each mode handler
     * calls it before highlighting its own button; the move handler turns move mode back on after
     * calling it.
     */
    void resetModeSelection() {
        findViewById(R.id.color_splash_original_linear).setSelected(false);
        findViewById(R.id.color_splash_gray_Linear).setSelected(false);
        findViewById(R.id.color_splash_recolor_linear).setSelected(false);
        findViewById(R.id.color_splash_moveControl_linear).setSelected(false);

        isMoveMode = false;
        colorSplashView.setMoveMode(false);
    }

    /**
     * Unhighlights all four brush style icons; each style handler then selects its own, so one
     * stays highlighted.
     */
    void resetPaintStyleSelection() {
        findViewById(R.id.color_splash_paint_style1).setSelected(false);
        findViewById(R.id.color_splash_paint_style2).setSelected(false);
        findViewById(R.id.color_splash_paint_style3).setSelected(false);
        findViewById(R.id.color_splash_paint_style4).setSelected(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title and fullscreen
        // setup come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_color_splash);

        colorSplashView = (ColorSplashView) findViewById(R.id.color_splash_view);
        // Width and height are both set to the screen width, giving a square canvas that fills the
        // width.
        colorSplashView.getLayoutParams().width = DensityUtil.getScreenWidth(ColorSplashActivity.this);
        colorSplashView.getLayoutParams().height = DensityUtil.getScreenWidth(ColorSplashActivity.this);
        // Without a usable source image the screen shows a toast and finishes with result 516.
        if (SquareMakerApplication.getSharedBitmap() == null ||
                SquareMakerApplication.getSharedBitmap().isRecycled()) {
            Toast.makeText(this, "Bitmap Is Null or Is Recycled ! You can't use this Function ! Sorry !", Toast.LENGTH_LONG).show();
            Intent intent1 = new Intent();
            setResult(516, intent1);
            finish();
        }
        colorSplashView.setSrcBitmap(SquareMakerApplication.getSharedBitmap());
        // Style 4 is also what the performClick on the style 4 container further down selects and
        // highlights.
        colorSplashView.setPaintBrushStyle(4);
        // The view calls back to say which history actions are available; each callback sets both
        // the container and its icon so they look and act alike.
        colorSplashView
                .setControlEnableListener(new ColorSplashImageView.ControlEnableListener() {

                    @Override
                    public void onRedrawn() {

                    }

                    // Controls the redu container, whose click calls undo() on the view.
                    @Override
                    public void setRedoEnabled(boolean enabled) {

                        findViewById(R.id.color_splash_redu_paint_container).setEnabled(enabled);
                        findViewById(R.id.color_splash_redu_paint).setEnabled(enabled);
                    }

                    // Controls the undu container, whose click calls resetImage() on the view.
                    @Override
                    public void setUndoEnabled(boolean enabled) {

                        findViewById(R.id.color_splash_undu_paint_container).setEnabled(enabled);
                        findViewById(R.id.color_splash_undo_paint).setEnabled(enabled);
                    }

                    // Controls the reset container, whose click calls redo() on the view.
                    @Override
                    public void setTranslateEnabled(boolean enabled) {

                        findViewById(R.id.color_splash_reset_container).setEnabled(enabled);
                        findViewById(R.id.color_splash_reset).setEnabled(enabled);
                    }

                    // Controls the position reset container, whose click calls undoAll() on the
                    // view.
                    @Override
                    public void setScaleEnabled(boolean enabled) {
                        findViewById(R.id.color_splash_position_reset_container).setEnabled(enabled);
                        findViewById(R.id.color_splash_position_reset).setEnabled(enabled);
                    }
                });

        bottomBar = (FrameLayout) findViewById(R.id.color_splash_bottom_bar);
        // Original mode is the one highlighted when the screen opens.
        findViewById(R.id.color_splash_original_linear).setSelected(true);
        findViewById(R.id.color_splash_original_linear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isOriginalMode = false;
                if (null != colorSplashView) {
                    colorSplashView.setOriginalMode();
                }
                resetModeSelection();
                findViewById(R.id.color_splash_original_linear).setSelected(true);
            }
        });

        findViewById(R.id.color_splash_gray_Linear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != colorSplashView) {
                    colorSplashView.setSplashMode();
                }
                resetModeSelection();
                findViewById(R.id.color_splash_gray_Linear).setSelected(true);
            }
        });

        findViewById(R.id.color_splash_recolor_linear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != colorSplashView) {
                    colorSplashView.setPaintMode();
                }

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) colorBarView
                        .getLayoutParams();
                // A view that was never added has no layout params, so on the first recolor tap
                // full width, wrap content params are built.
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.FILL_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.gravity = Gravity.CENTER;
                // addView throws if the bar already has a parent, so it is only added when absent;
                // a second recolor tap just replays the slide in.
                if (bottomBar.indexOfChild(colorBarView) < 0) {
                    bottomBar.addView(colorBarView, layoutParams);

                }

                // Slide the color bar up into the bottom bar
                int mov_x = DensityUtil.dpToPx(
                        ColorSplashActivity.this, 110.0F);
                // Starts the bar 110 dp below its place and moves it up to 0 over 200 ms;
                // hideColorBar runs the reverse.
                TranslateAnimation a = new TranslateAnimation(0f, 0f, mov_x, 0f);
                a.setDuration(200);
                colorBarView.startAnimation(a);
                resetModeSelection();
                findViewById(R.id.color_splash_recolor_linear).setSelected(true);
            }
        });

        findViewById(R.id.color_splash_moveControl_linear).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reset comes first because resetModeSelection switches move mode off.
                        resetModeSelection();
                        if (null != colorSplashView) {
                            isMoveMode = true;
                            colorSplashView.setMoveMode(true);
                        }

                        findViewById(R.id.color_splash_moveControl_linear)
                                .setSelected(true);

                    }
                });

        findViewById(R.id.color_splash_ok_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bitmap bmp = null;
                        if (null != colorSplashView) {
                            // The result bitmap is fetched before the view is reset, then stored
                            // as the shared bitmap; if the view were missing, null is stored
                            // instead.
                            bmp = colorSplashView.getResultBitmap();
                            colorSplashView.reset(false);
                        }
                        SquareMakerApplication.setSharedBitmap(bmp);
                        Intent intent1 = new Intent();
                        setResult(516, intent1);
                        finish();
                    }
                });

        findViewById(R.id.color_splash_back_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Discarding the edit clears the shared bitmap, so this path ends with the
                        // same result code as OK but a null shared bitmap.
                        if (null != colorSplashView) {
                            SquareMakerApplication.setSharedBitmap(null);
                            colorSplashView.reset(true);
                        }
                        Intent intent1 = new Intent();
                        setResult(516, intent1);
                        finish();
                    }
                });

        // The undu container calls resetImage() on the view, not undo().
        findViewById(R.id.color_splash_undu_paint_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != colorSplashView) {
                            colorSplashView.resetImage();
                        }
                    }
                });

        findViewById(R.id.color_splash_redu_paint_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != colorSplashView) {
                            colorSplashView.undo();
                        }
                    }
                });

        findViewById(R.id.color_splash_reset_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != colorSplashView) {
                            colorSplashView.redo();
                        }
                    }
                });

        findViewById(R.id.color_splash_position_reset_container)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != colorSplashView) {
                            colorSplashView.undoAll();
                        }
                    }
                });
        // All four history containers and icons start disabled; the ControlEnableListener above
        // turns them on as the view reports changes.
        findViewById(R.id.color_splash_undu_paint_container).setEnabled(false);
        findViewById(R.id.color_splash_redu_paint_container).setEnabled(false);
        findViewById(R.id.color_splash_reset_container).setEnabled(false);
        findViewById(R.id.color_splash_position_reset_container).setEnabled(false);

        findViewById(R.id.color_splash_undo_paint).setEnabled(false);
        findViewById(R.id.color_splash_redu_paint).setEnabled(false);
        findViewById(R.id.color_splash_reset).setEnabled(false);
        findViewById(R.id.color_splash_position_reset).setEnabled(false);

        findViewById(R.id.color_splash_paint_style1_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != colorSplashView) {
                            colorSplashView
                                    .setPaintBrushStyle(1);
                            resetPaintStyleSelection();
                            findViewById(R.id.color_splash_paint_style1).setSelected(true);
                        }
                    }
                });
        findViewById(R.id.color_splash_paint_style2_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != colorSplashView) {
                            colorSplashView
                                    .setPaintBrushStyle(2);
                            resetPaintStyleSelection();
                            findViewById(R.id.color_splash_paint_style2).setSelected(true);
                        }
                    }

                });
        findViewById(R.id.color_splash_paint_style3_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != colorSplashView) {
                            colorSplashView
                                    .setPaintBrushStyle(3);
                            resetPaintStyleSelection();
                            findViewById(R.id.color_splash_paint_style3).setSelected(true);
                        }
                    }
                });
        findViewById(R.id.color_splash_paint_style4_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != colorSplashView) {
                            colorSplashView
                                    .setPaintBrushStyle(4);
                            resetPaintStyleSelection();
                            findViewById(R.id.color_splash_paint_style4).setSelected(true);
                        }
                    }
                });
        // Simulating a tap applies brush style 4 and highlights its icon through the same handler
        // a user tap uses.
        findViewById(R.id.color_splash_paint_style4_container).performClick();

        SeekBar seekBrush = (SeekBar) findViewById(R.id.color_splash_seekbrushWidth);
        // Slider range is 0 to 90 dp in pixels; for example, if dpToPx returns 180, progress runs
        // 0 to 180 and stroke widths 10 to 190.
        int width = DensityUtil.dpToPx(ColorSplashActivity.this, 90);
        seekBrush.setMax(width);
        seekBrush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Calls resetPointer once dragging ends, paired with showPointerCenter, which runs on
            // each progress change.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != colorSplashView) {
                    colorSplashView.resetPointer();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (null != colorSplashView) {
                    // Stroke width never goes below 10
                    colorSplashView.setStrokeWidth(progress + 10);
                    colorSplashView.showPointerCenter();
                }
            }
        });
        // Set after the listener is attached, so the change reaches onProgressChanged and applies
        // a stroke width; with a 180 px max this is progress 120, stroke 130.
        seekBrush.setProgress(width * 2 / 3);
        if (null != colorSplashView) {
            // Calls resetPointer after the programmatic change, as onStopTrackingTouch does after
            // a drag.
            colorSplashView.resetPointer();
        }

        // Restore the three most recently picked colors
        SharedPreferences preferences = getSharedPreferences("LocalColor", 0);
        // Missing keys fall back to -11; the three values are copied into ColorPalette.colors and
        // refresh() is called so the palette rebuilds from them.
        savedColors[0] = preferences.getInt("color1", -11);
        savedColors[1] = preferences.getInt("color2", -11);
        savedColors[2] = preferences.getInt("color3", -11);
        paintColor = savedColors[0];
        ColorPalette.colors[0] = savedColors[0];
        ColorPalette.colors[1] = savedColors[1];
        ColorPalette.colors[2] = savedColors[2];
        ColorPalette.refresh();

        if (null != colorSplashView) {
            // The view starts painting with palette entry 0, read after the refresh.
            int color = ColorPalette.getColor(0);
            colorSplashView.setColorSplashColor(color);
        }

        // The prompt is shown only once: the flag is written as 1 with a synchronous commit before
        // the image appears, and later launches read 1 and skip it. Mode 0 and MODE_PRIVATE are
        // the same value, so both calls open the same file.
        int isShowPromt = preferences.getInt("isShowPrompt", 0);
        if (isShowPromt == 0) {
            SharedPreferences.Editor editor = getSharedPreferences(
                    "LocalColor", MODE_PRIVATE).edit();
            editor.putInt("isShowPrompt", 1);
            editor.commit();

            final ImageView promptView = (ImageView) findViewById(R.id.prompt_imageview);
            promptView.setBackgroundResource(R.drawable.color_splash_prompt);
            promptView.setVisibility(View.VISIBLE);
            // The prompt is square, its side the screen width less 60 dp.
            promptView.getLayoutParams().width = DensityUtil.getScreenWidth(ColorSplashActivity.this)
                    - DensityUtil.dpToPx(ColorSplashActivity.this, 60.0F);
            promptView.getLayoutParams().height = DensityUtil.getScreenWidth(ColorSplashActivity.this)
                    - DensityUtil.dpToPx(ColorSplashActivity.this, 60.0F);
            promptView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the prompt clears its image and hides it.
                    promptView.setImageBitmap(null);
                    promptView.setVisibility(View.GONE);
                }
            });
        }

        // Built in code rather than from the layout; it is only attached to bottomBar while
        // recolor is active.
        colorBarView = new PaintColorBarView(this);
        colorBarView
                .setOnPaintColorChangListener(new PaintColorBarView.PaintColorChangeListener() {

                    @Override
                    public void onColorSelected(int color) {
                        // A quick pick from the bar changes the paint color but leaves the saved
                        // history as it is.
                        if (colorSplashView != null) {
                            colorSplashView.setColorSplashColor(color);
                        }
                        paintColor = color;
                    }

                    @Override
                    public void onMoreColorsClick() {
                        // The picker opens on the current paintColor and only acts on confirm;
                        // cancel does nothing.
                        new ColorPickerDialog(ColorSplashActivity.this, paintColor,
                                new ColorPickerDialog.OnColorPickedListener() {

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm(int color) {
                                        colorSplashView
                                                .setColorSplashColor(color);
                                        paintColor = color;
                                        // Shifts the history one place: with saved colors A, B, C
                                        // and a pick D the list becomes D, A, B and C is dropped.
                                        savedColors[2] = savedColors[1];
                                        savedColors[1] = savedColors[0];
                                        savedColors[0] = color;
                                        SharedPreferences preferences = getSharedPreferences(
                                                "LocalColor", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences
                                                .edit();
                                        // Persisted under the same keys onCreate reads, then
                                        // mirrored into ColorPalette so the bar shows the new
                                        // order with its pointer on index 0, the new color.
                                        editor.putInt("color1", savedColors[0]);
                                        editor.putInt("color2", savedColors[1]);
                                        editor.putInt("color3", savedColors[2]);
                                        editor.commit();
                                        ColorPalette.colors[0] = savedColors[0];
                                        ColorPalette.colors[1] = savedColors[1];
                                        ColorPalette.colors[2] = savedColors[2];
                                        ColorPalette.refresh();
                                        colorBarView.setPointToIndex(0);
                                        colorBarView.refreshColors();

                                    }
                                }).show();
                    }

                    @Override
                    public void onOkClick() {
                        hideColorBar();
                    }
                });
        // Consumes clicks so they don't reach the views beneath the color bar
        colorBarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.color_splash_ad_banner).setVisibility(android.view.View.GONE);
    }

    /**
     * Moves the bar from its place to 110 dp down over 200 ms and removes it from bottomBar only
     * when the animation ends, so it stays visible while moving; a later recolor tap re-adds it
     * because indexOfChild then returns -1.
     */
    void hideColorBar() {
        int mov_x = DensityUtil.dpToPx(ColorSplashActivity.this, 110.0F);
        TranslateAnimation a = new TranslateAnimation(0f, 0f, 0f, mov_x);
        a.setDuration(200);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomBar.removeView(colorBarView);
            }
        });
        colorBarView.startAnimation(a);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key reuses the back button's handler, so it also clears the shared bitmap and
        // finishes with 516; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            findViewById(R.id.color_splash_back_container).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
