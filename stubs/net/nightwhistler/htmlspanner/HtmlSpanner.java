// Stand-in for the HtmlSpanner library (not served here): only the members this app calls.
package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/** Turns HTML into styled text, handed on to android.text.Html. */
public class HtmlSpanner {

    public Spannable fromHtml(String html) {
        // Only the tags android.text.Html handles get styled, fewer than HtmlSpanner's own
        // handlers.
        return new SpannableStringBuilder(Html.fromHtml(html));
    }
}
