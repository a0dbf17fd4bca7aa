package app.action;

import android.view.View;

/**
 * 列表项操作监听
 */
public interface ItemActionListener {


	/**
	 * Values passed as actionOp to onItemAction.
	 */
	int MODE_ACTIVE = 0x00;
	int MODE_NORMAL = 0x01;

	/**
	 * 操作监听
	 *
	 * @param view      触发操作的View
	 * @param position  位置
	 * @param actionOp  操作类型：MODE_ACTIVE 或 MODE_NORMAL
	 */
	void onItemAction(View view, int position,int actionOp);
}
