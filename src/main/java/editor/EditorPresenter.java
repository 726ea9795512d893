/*
 * Sits between a host UI and an edit engine. It records committed edits as snapshots for undo and
 * redo, and sends touches either to freehand brush strokes or to a gesture transform handler. It
 * also has the engine render the chosen effect and background onto the preview and source bitmaps.
 * Two stack pairs hold the history: the state stacks keep whole EditState snapshots, and the
 * stroke stacks keep copies of the item list while in edit mode. updateUi copies the top of the
 * active undo stack back into the fields, so after any push or pop it must run before those fields
 * show the restored state.
 */
package editor;

import app.core.Analytics;
import app.core.EventTracker;

import app.sticker.EditEngine;
import app.sticker.EditorEngine;
import app.sticker.TouchGestureHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import model.BackgroundRes;
import model.BrushPath;
import model.Brush;
import model.EditState;
import model.EffectRes;

import ui.EditorHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.faceeditor.piceditor.editor.model.res.ImageRes;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

public class EditorPresenter implements EditorView {
	private final EditorHost host;
	private final EditEngine engine;
	/** 保存编辑状态 */
	private final Stack stateUndo, stateRedo;
	/**
	 * Each stroke entry is a copy of activeItems taken when a stroke ends. These stacks are used
	 * only in edit mode, and commit and onClose empty them.
	 */
	private final Stack strokeUndo, strokeRedo;
	/** 用于显示的数据 */
	private final List activeItems = new CopyOnWriteArrayList<>();
	/**
	 * Holds the items as they were when edit mode began. updateUi restores them once every stroke
	 * has been undone.
	 */
	private final List savedItems = new ArrayList<>();
	private RectF cropRect = new RectF(), lastCropRect = new RectF();
	private boolean inEditMode, adjusting, bitmapChanged, pendingSave, keepTarget, touched, previewing;
	private BackgroundRes currentBackground, lastBackground;
	private EffectRes currentEffect, lastEffect;
	/**
	 * The last committed transform. It is written back into the handler when an adjustment is
	 * reselected or cancelled, and it is copied into each EditState.
	 */
	private float savedAngle, savedOffsetX, savedOffsetY, savedScale;
	private TouchGestureHandler adjuster;
	private String lastFunction, currentFunction;
	private final List savedFunctions = new ArrayList<>();// 已经执行过的操作
	/**
	 * Maps the index the host returns for a sticker to the sticker's resource path. The remaining
	 * values are logged on save.
	 */
	private final Map stickerMap = new HashMap<>();
	private Brush brush;
	private BrushPath currentStroke;

	public EditorPresenter(EditorHost host) {
		this.host = host;
		this.engine = new EditorEngine(this);
		stateUndo = new Stack<>();
		stateRedo = new Stack<>();
		strokeUndo = new Stack<>();
		strokeRedo = new Stack<>();
		engine.setFunctionName("Edit_Edit");
	}

	@Override
	public void initEngine(Context context) {
		engine.init(context);
	}

	@Override
	public void setSourceBitmap(Bitmap bitmap) {
		this.engine.setSourceBitmap(bitmap);
	}

	@Override
	public void updateBitmap(Bitmap bitmap) {
		host.updateBitmap(bitmap);
		renderMainEffect();
	}

	@Override
	public void setFunctionName(String functionName) {
		// A null lastFunction never counts as equal, so setting null twice notifies the host both
		// times. Setting "A" twice notifies it only once.
		final boolean equals = lastFunction != null && lastFunction.equals(functionName);
		if (!equals) {
			lastFunction = functionName;
			currentFunction = functionName;
			host.setFunctionName(functionName);
		}
	}

	@Override
	public void finishSave(Uri uri) {
		EventTracker.trackEditButton(false);
		EventTracker.clearSequences();
		// logFunction adds each name only once, so every function used is logged a single time on
		// save.
		for (String afterSaveEdit : (List<String>) savedFunctions) {
			Analytics.logEventWithParam("SaveClickEdit", "df", afterSaveEdit);
		}

		// Only stickers still present are logged, because removeSticker drops an entry from the
		// map.
		for (String afterSaveSticker : (Collection<String>) stickerMap.values()) {
			Analytics.logEventWithParam("StickerSave", "df", afterSaveSticker);
		}
		host.finishSave(uri);
	}

	@Override
	public void showError(Exception e) {
		this.host.showError(e);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (inEditMode) {
			final float scale = host.getDisplayScale();
			// Dividing by the display scale turns view coordinates into bitmap coordinates. With
			// scale 2, a touch at (200, 100) becomes (100, 50).
			final float x = event.getX() / scale;
			final float y = event.getY() / scale;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (brush != null) {
					currentStroke = BrushPath.StrokeFactory.create(brush);
					currentStroke.start(x, y);
					// The stroke joins the displayed items right away, so each move redraws it
					// live.
					activeItems.add(currentStroke);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (currentStroke != null && brush != null) {
					currentStroke.move(x, y);
					host.setItems(activeItems);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (currentStroke != null && brush != null) {
					// A copy of the items is pushed, and redo is cleared because a new stroke
					// starts a new branch. updateUi then rebuilds activeItems from this copy.
					strokeUndo.push(new ArrayList<>(activeItems));
					strokeRedo.removeAllElements();
					updateUi();
				}
				break;
			}
		} else {
			// Each event applies the transform at once. touched marks a pending manual transform
			// and keeps saving disabled until commit or onClose.
			if (adjuster != null && adjuster.isEnabled()) {
				adjuster.onTouchEvent(event);
				adjuster.applyPendingTransform();
				host.onTransformChanged(adjuster.getTransformInfo());
				touched = true;
				host.setSaveEnabled(false);
			}
		}
		return true;
	}

	@Override
	public void commit() {
		// The handler's current transform is copied into the saved fields so the snapshot below
		// carries it. keepTarget stops a later onClose from clearing touched.
		if (adjusting && adjuster != null) {
			savedOffsetX = adjuster.getTranslateX();
			savedOffsetY = adjuster.getTranslateY();
			savedScale = adjuster.getScale();
			savedAngle = adjuster.getRotation();
			adjuster.setEnabled(false);
			if (touched) {
				keepTarget = true;
			}
		}

		if (inEditMode) {
			// All strokes of the edit session collapse into the single state snapshot pushed
			// below.
			strokeUndo.removeAllElements();
			strokeRedo.removeAllElements();
			host.setStickerVisibility(View.VISIBLE);
		}

		// Flags are cleared before updateUi so that it shows the toolbars and takes the
		// state-stack branch.
		resetFlags();
		stateUndo.push(
				new EditState(currentFunction, currentEffect, currentBackground, new ArrayList<>(activeItems), savedOffsetX,
						savedOffsetY, savedScale, savedAngle, touched, keepTarget, cropRect));
		stateRedo.removeAllElements();
		updateUi();
	}

	@Override
	public void logFunction(String function) {
		Analytics.logEventWithParam("FunctionClickEdit", "df", function);
		EventTracker.addSequenceName(function);
		// savedFunctions keeps each name once, in the order of first use.
		if (!savedFunctions.contains(function)) {
			savedFunctions.add(function);
		}
	}

	@Override
	public void enterEditMode() {
		inEditMode = true;
		savedItems.clear();
		// These items are what the stroke history falls back to when it is empty.
		savedItems.addAll(activeItems);
		host.setStickerVisibility(View.GONE);
	}

	@Override
	public void setBackgroundRes(BackgroundRes resource) {
		// The check compares object identity, so choosing the same instance again does nothing. A
		// first choice, even null, always renders.
		if (lastBackground == null || lastBackground != resource) {
			currentBackground = resource;
			lastBackground = resource;
			renderPreview();
			renderMainEffect();
		}
	}

	@Override
	public void reset() {
		inEditMode = false;
		adjusting = false;
		bitmapChanged = false;
		pendingSave = false;
		keepTarget = false;
		touched = false;
		previewing = false;

		activeItems.clear();
		savedItems.clear();
		stateUndo.clear();
		stateRedo.clear();
		strokeUndo.clear();
		strokeRedo.clear();

		lastFunction = null;
		currentFunction = null;

		adjuster = null;
		// saveOrg sets every saved transform value to 0, including the scale.
		saveOrg();

		currentEffect = lastEffect = null;
		currentBackground = lastBackground = null;
		brush = null;
		currentStroke = null;
		cropRect = new RectF();
		lastCropRect = new RectF();
		savedFunctions.clear();
		stickerMap.clear();
	}

	@Override
	public void markPending() {
		// This is a one-shot flag: the next resetFlags skips notifyBitmapChanged and then clears
		// it.
		pendingSave = true;
	}

	@Override
	public void setEffect(EffectRes effect) {
		if (lastEffect == null || lastEffect != effect) {
			currentEffect = lastEffect = effect;
			renderPreview();
			renderMainEffect();
		}
	}

	@Override
	public void beginAdjust() {
		adjusting = true;
		if (this.adjuster != null) {
			this.adjuster.setEnabled(true);
			// Writing the saved values first makes the adjustment start from the last committed
			// transform.
			writeAdjusterParams();
			host.onTransformChanged(adjuster.getTransformInfo());
		}
	}

	@Override
	public void setBrush(Brush brush) {
		this.brush = brush;
	}

	@Override
	public Context getContext() {
		return host.getActivity();
	}

	@Override
	public boolean isEditing() {
		return inEditMode;
	}

	@Override
	public void markBitmapChanged() {
		this.bitmapChanged = true;
	}

	@Override
	public void setCropRect(RectF cropRect) {
		// Only a non-empty rect equal to the last one is skipped. An empty last rect never
		// suppresses the call, so the first crop is always recorded.
		if (!lastCropRect.isEmpty() && lastCropRect.equals(cropRect)) {
			return;
		}

		lastCropRect = cropRect;
		this.cropRect = cropRect;
		// The state is pushed without updateUi, so the mode flags are kept. The undo and redo
		// buttons are updated directly below.
		stateUndo.push(
				new EditState(currentFunction, currentEffect, currentBackground, new ArrayList<>(activeItems), savedOffsetX,
						savedOffsetY, savedScale, savedAngle, touched, keepTarget, cropRect));
		stateRedo.removeAllElements();
		host.setUndoEnabled(!stateUndo.empty());
		host.setRedoEnabled(!stateRedo.empty());
		host.setCropRect(cropRect);
		host.setItems(activeItems);
		setFunctionName(currentFunction);
	}

	@Override
	public void selectTarget(int x, int y) {
		// With no pending manual transform, the host makes a new handler for the point and its
		// transform becomes the saved values. Otherwise the existing handler goes back to the
		// saved values.
		if (!touched) {
			adjuster = host.createGestureHandler(x, y);
			readAdjusterParams();
		} else if (adjuster != null) {
			writeAdjusterParams();
		}

		if (adjuster != null) {
			// The handler takes gestures only while an adjustment is active.
			adjuster.setEnabled(adjusting);
			host.onTransformChanged(adjuster.getTransformInfo());
		}
	}

	@Override
	public void enterPreview() {
		previewing = true;
		updateUi();
	}

	@Override
	public void redo() {
		if (!inEditMode) {
			// Stack.pop throws EmptyStackException on an empty stack, so redo needs a non-empty
			// redo stack; updateUi enables the button only in that case.
			stateUndo.push(stateRedo.pop());
		} else {
			strokeUndo.push(strokeRedo.pop());
		}

		// updateUi restores the fields from the new top, refreshView re-renders with them, and
		// syncViewState shows the selection.
		updateUi();
		refreshView();
		syncViewState();
	}

	@Override
	public void undo() {
		if (!inEditMode) {
			// This has the same precondition as redo, but on the undo stack.
			stateRedo.push(stateUndo.pop());
		} else {
			strokeRedo.push(strokeUndo.pop());
		}

		updateUi();
		refreshView();
		syncViewState();
	}

	@Override
	public void addSticker(final ImageRes resource) {
		// Only non-resizable resources are handled, and a null resource is ignored.
		if (resource != null && !resource.isResizable()) {
			final boolean available = resource.isAvailable(host.getActivity());
			if (available) {
				Analytics.logEventWithParam("StickerDownload", "df", resource.getPath());
			}
			engine.loadSticker(resource, new ImageRes.ImageLoadListener() {
				@Override
				public void onImageLoadFinish(Bitmap bitmap) {
					Analytics.logEventWithParam("StickerUse", "df", resource.getPath());
					final int index = host.addBitmapToStack(bitmap);
					// An index of -1 from the host means nothing was added, so the sticker is not
					// tracked for logging.
					if (index != -1) {
						stickerMap.put(index, resource.getPath());
					}

					if (available) {
						host.beginStickerInsert();
						host.endStickerInsert();
					}
				}
			});

			if (available) {
				host.startStickerDownload();
			}
		}
	}

	@Override
	public void removeSticker(int index) {
		stickerMap.remove(index);
	}

	@Override
	public void saveBitmap(Bitmap bmp, SaveDIR dir, String name) {
		engine.saveBitmap(bmp, dir, name);
	}

	@Override
	public void onClose() {
		// 放弃未提交的调节，恢复上次保存的变换
		if (adjusting && adjuster != null) {
			// Cancelling restores the saved transform. If no commit set keepTarget, the pending
			// flag is cleared and saving is enabled again.
			writeAdjusterParams();
			host.onTransformChanged(adjuster.getTransformInfo());
			adjuster.setEnabled(false);
			if (!keepTarget) {
				touched = false;
				host.setSaveEnabled(true);
			}
		}

		if (inEditMode) {
			inEditMode = false;
			strokeUndo.removeAllElements();
			strokeRedo.removeAllElements();
			// inEditMode is already false here, so updateUi rebuilds the items from the top state
			// snapshot, which drops any strokes that were not committed.
			updateUi();
			host.setItems(activeItems);
			host.setStickerVisibility(View.VISIBLE);
		}

		resetFlags();
		updateUi();
	}

	private Void showPreviewResult(Object[] params) {
		// The engine passes the rendered bitmap as params[0]; returning Void matches the
		// callback's result type.
		host.onPreviewResult((Bitmap) params[0]);
		return null;
	}

	private Void showMainResult(Object[] params) {
		host.onMainResult((Bitmap) params[0]);
		return null;
	}

	private void resetFlags() {
		bitmapChanged = false;
		inEditMode = false;
		adjusting = false;
		previewing = false;
		// The host is notified of a bitmap change unless markPending was called since the last
		// reset.
		if (!pendingSave) {
			host.notifyBitmapChanged();
		}
		pendingSave = false;
	}

	private void renderPreview() {
		engine.renderEffect(currentEffect, currentBackground, host.getPreviewBitmap(),
				params -> showPreviewResult(params));
	}

	private void renderMainEffect() {
		engine.renderEffect(currentEffect, currentBackground, host.getSourceBitmap(),
				this::showMainResult);
	}

	private void readAdjusterParams() {
		// The handler's enabled state is kept and then restored, so reading its transform leaves
		// that state unchanged.
		final boolean enabled = adjuster.isEnabled();
		adjuster.setEnabled(true);
		adjuster.applyPendingTransform();
		savedOffsetX = adjuster.getTranslateX();
		savedOffsetY = adjuster.getTranslateY();
		savedScale = adjuster.getScale();
		savedAngle = adjuster.getRotation();
		adjuster.setEnabled(enabled);
	}

	private void writeAdjusterParams() {
		final boolean enabled = adjuster.isEnabled();
		adjuster.setEnabled(true);
		adjuster.setTransform(savedOffsetX, savedOffsetY, savedScale, savedAngle);
		adjuster.applyPendingTransform();
		adjuster.setEnabled(enabled);
	}

	private void refreshView() {
		// The crop is sent to the host only when it differs from the last one sent, or when that
		// last one was empty.
		if (lastCropRect.isEmpty() || !lastCropRect.equals(cropRect)) {
			lastCropRect = cropRect;
			host.setCropRect(cropRect);
		}
		renderPreview();
		renderMainEffect();
		host.setItems(activeItems);
		setFunctionName(currentFunction);
	}

	private void updateUi() {
		// Preview outside edit mode hides the toolbar and bottom bar.
		if (previewing && !inEditMode) {
			host.setToolbarVisibility(View.GONE);
			host.setBottomVisibility(View.GONE);
		} else {
			host.setToolbarVisibility(View.VISIBLE);
			host.setBottomVisibility(View.VISIBLE);
			if (inEditMode) {
				host.setUndoEnabled(!strokeUndo.empty());
				host.setRedoEnabled(!strokeRedo.empty());

				activeItems.clear();
				if (!strokeUndo.empty()) {
					// The newest stroke snapshot is shown; with no strokes left, the items from
					// the start of edit mode are shown.
					activeItems.addAll((List) strokeUndo.lastElement());
				} else {
					activeItems.addAll(savedItems);
				}
			} else {
				host.setUndoEnabled(!stateUndo.empty());
				host.setRedoEnabled(!stateRedo.empty());

				if (!stateUndo.empty()) {
					// Every field is restored from the top snapshot. When the stack is empty they
					// fall back to defaults, but the saved transform values stay as they are.
					final EditState state = (EditState) stateUndo.lastElement();
					activeItems.clear();
					activeItems.addAll(state.getItems());
					currentEffect = state.getEffect();
					currentBackground = state.getBackground();
					currentFunction = state.getFunction();
					touched = state.isTouched();
					keepTarget = state.isKeepTarget();
					cropRect = state.getCropRect();
					savedAngle = state.getRotation();
					savedScale = state.getScale();
					savedOffsetX = state.getTranslateX();
					savedOffsetY = state.getTranslateY();
				} else {
					activeItems.clear();
					currentFunction = null;
					currentEffect = null;
					currentBackground = null;
					touched = false;
					keepTarget = false;
					cropRect = new RectF();
				}

				// Saving stays disabled while a manual transform is pending.
				host.setSaveEnabled(!touched);
			}
		}
	}

	private void syncViewState() {
		// While previewing, the host's selection widgets are left as they are.
		if (!previewing) {
			host.setCurrentFunction(currentFunction);
			host.restoreCropRect(cropRect);
			host.setSelectedEffect(currentEffect);
			host.setSelectedBackground(currentBackground);
		}
	}

	private void saveOrg() {
		savedAngle = 0f;
		savedScale = 0f;
		savedOffsetY = 0f;
		savedOffsetX = 0f;
	}
}
