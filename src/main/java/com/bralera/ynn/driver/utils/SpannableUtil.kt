/*
 * Attaches one clickable link span to a spannable that the caller then shows in a TextView; the
 * span styles its own text and opens the page on tap.
 */
package com.bralera.ynn.driver.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.bralera.ynn.driver.module.WebViewActivity

/**
 * Makes the first occurrence of text in the spannable a link that opens url in WebViewActivity,
 * drawn in linkColor and highlighted in pressedColor while it is touched.
 */
fun setClickSpannable(context: Context, spannable: SpannableString, text: String, url: String,
                      linkColor: Int, pressedColor: Int, underline: Boolean) {
    // Only the first match is linked; if text is absent, the spannable is left unchanged.
    val start = spannable.indexOf(text)
    if (start < 0) {
        return
    }
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            (widget as? TextView)?.highlightColor = pressedColor
            WebViewActivity.start(context, url)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = linkColor
            ds.isUnderlineText = underline
        }
    }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
