/*
 * Shows a modal tips dialog whose title, content, button labels and closability come from fragment
 * arguments that the companion factories put in a Bundle. onCreateView reads those arguments,
 * inflates the layout, fills the views and wires each button to call its optional listener and
 * then dismiss. The listeners, content gravity and line spacing are plain fields read only in
 * onCreateView, so set them before the dialog's view is created.
 */
package com.bralera.ynn.driver.utils

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialogFragment
import com.bralera.ynn.driver.R

class TipsDialog : BaseDialogFragment() {

    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null
    /**
     * Set to true on every dismiss; nothing here sets it to false.
     */
    var isDismiss = true
    /**
     * Extra line spacing for the content text, read once in onCreateView; setContentTxtLineSpacing
     * replaces it.
     */
    var contentLineSpacingExtra = DisplayUtil.dpToPx(8f).toFloat()
    var contentTextGravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

    override fun dismiss() {
        super.dismiss()
        isDismiss = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dialog = this.dialog
        if (dialog != null) {
            // Must run before the dialog's content is set, which is why it happens during view
            // creation.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent)
            }
            //设置点击其他区域Dialog不消失
            dialog.setCanceledOnTouchOutside(false)
        }
        // Throws if the dialog was built without arguments, so create instances through
        // newInstance. Missing string keys read as null.
        val title = arguments!!.getString("title")
        val content = arguments!!.getString("content")
        val cancelBtn = arguments!!.getString("cancelBtn")
        val btn = arguments!!.getString("btn")
        // Reads as false when the key is absent, which makes the dialog non-closable.
        val canClose = arguments!!.getBoolean("can_close")
        val v = inflater.inflate(R.layout.tips_dialog, container, false)
        val title_ = v.findViewById<TextView>(R.id.tv_tips_title)
        val content_ = v.findViewById<TextView>(R.id.tv_tips_content)
        val cancelBtn_ = v.findViewById<TextView>(R.id.btn_cancel)
        val btn_ = v.findViewById<TextView>(R.id.tv_tips_btn)
        val close = v.findViewById<ImageView>(R.id.iv_tips_close)

        title_.text = title
        content_.text = content
        btn_.text = btn
        // isEmpty treats both null and "" as empty, so either one hides the title.
        if(TextUtils.isEmpty(title)){
            title_.visibility = View.GONE
        }

        // Keeps the view's current multiplier and changes only the extra spacing.
        content_.setLineSpacing(contentLineSpacingExtra, content_.lineSpacingMultiplier)
        content_.gravity = contentTextGravity

        // Only the five-argument factory stores cancelBtn. With the other factory, or with null,
        // this block is skipped and the cancel button stays as inflated.
        cancelBtn?.let {
            cancelBtn_.visibility = View.VISIBLE
            cancelBtn_.text = cancelBtn
            cancelBtn_.setOnClickListener {
                cancelListener?.onClick(cancelBtn_)
                dismiss()
            }
        }

        // The listener runs before dismiss, so it still sees the dialog showing.
        btn_.setOnClickListener {
            confirmListener?.onClick(btn_)
            dismiss()
        }
        if (canClose) {
            close.visibility = View.VISIBLE
            close.setOnClickListener {
                dismiss()
            }
        } else {
            close.visibility = View.GONE
            //防止点击返回取消
            this.dialog?.setOnKeyListener { dialog, keyCode, event ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }

        return v
    }

    fun setCancelListener(cancelListener: View.OnClickListener) {
        this.cancelListener = cancelListener
    }

    fun setConfirmListener(confirmListener: View.OnClickListener) {
        this.confirmListener = confirmListener
    }

    fun setContentTxtGravity(contentTextGravity: Int) {
        this.contentTextGravity = contentTextGravity
    }

    fun setContentTxtLineSpacing(contentLineSpacingExtra: Float) {
        this.contentLineSpacingExtra = contentLineSpacingExtra
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * For example, newInstance("Notice", "Saved", "OK") gives a closable dialog with no cancel
         * label. The content defaults to "", so the content view is blank but still shown.
         */
        fun newInstance(
            title: String?,
            content: String? = "",
            btn: String?,
            canClose: Boolean = true
        ): TipsDialog {
            val dialog = TipsDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("btn", btn)
            bundle.putBoolean("can_close", canClose)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Same as the factory above, plus a cancel label. Passing null for cancelBtn behaves like
         * the factory without it.
         */
        fun newInstance(
            title: String?,
            content: String?,
            cancelBtn: String?,
            btn: String?,
            canClose: Boolean = true
        ): TipsDialog {
            val dialog = TipsDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("cancelBtn", cancelBtn)
            bundle.putString("btn", btn)
            bundle.putBoolean("can_close", canClose)
            dialog.arguments = bundle
            return dialog
        }

    }

}
