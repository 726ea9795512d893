/*
 * Declares the operations a host UI drives on the editor. These cover engine and bitmap setup and
 * picking an effect, background, brush, crop or sticker. They also cover switching between adjust,
 * freehand and preview modes, committing or closing the current operation, undo and redo, and
 * saving. In EditorPresenter, commit and onClose end whatever mode is active, and undo or redo act
 * on stroke history while editing and on committed states otherwise.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import model.BackgroundRes;
import model.Brush;
import model.EffectRes;

import lib.faceeditor.piceditor.editor.model.res.ImageRes;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

public interface EditorView {
	/** 初始化 */
	void initEngine(Context context);

	/** 设置原始图片 */
	void setSourceBitmap(Bitmap bitmap);

	/** 更新图片 */
	void updateBitmap(Bitmap bitmap);

	/**
	 * In EditorPresenter, the host is told only when the name differs from the last one set.
	 */
	void setFunctionName(String functionName);

	void finishSave(Uri uri);

	void showError(Exception e);

	/** 停止操作 */
	void onClose();

	/** 提交修改结果 */
	void commit();

	Context getContext();

	void saveBitmap(Bitmap bmp, SaveDIR dir, String name);

	/** 保存裁剪区域 */
	void setCropRect(RectF cropRect);

	/**
	 * Records that a function was used, once per name, so it can be logged when saving finishes.
	 */
	void logFunction(String name);

	/**
	 * Touches draw strokes with the current brush until commit or onClose ends editing.
	 */
	void enterEditMode();

	/** 选择背景 */
	void setBackgroundRes(BackgroundRes resource);

	/** 重置 */
	void reset();

	/** 下次结束操作时不通知图片变化 */
	void markPending();

	/** 选择滤镜效果 */
	void setEffect(EffectRes effect);

	/** 开始手动调节 */
	void beginAdjust();

	/** 设置画笔 */
	void setBrush(Brush brush);

	/** 是否进入图片编辑 */
	boolean isEditing();

	/** 标记图片已变化 */
	void markBitmapChanged();

	/** 处理矩阵变换/手绘笔刷 */
	boolean onTouch(MotionEvent event);

	/** 选择编辑图片的目标区域 */
	void selectTarget(int x, int y);

	/** 进入预览模式 */
	void enterPreview();

	/** 撤销回退 */
	void redo();

	/** 回退 */
	void undo();

	/** 添加贴纸 */
	void addSticker(ImageRes resource);

	/** 移除贴纸 */
	void removeSticker(int id);
}
