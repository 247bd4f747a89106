/*
 * Shows a suggestion-strip word that, on a long press, offers to blacklist that word. Every
 * instance shares one popup held in static fields. The popup is created once, but each constructor
 * re-inflates its content and rebinds the static confirm, cancel and message views. onLongClick
 * fills the message, tags both buttons with the word info and the popup, then shows the popup.
 * Confirm writes the word to the blacklist database and removes it from the shared suggestion
 * strip.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.SuggestedWords.SuggestedWordInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.helper.BlackListWords;

public class SuggestionTextView extends AppCompatTextView implements
        View.OnLongClickListener {

    /**
     * Static, so all instances share one popup; each constructor reassigns the popup's buttons and
     * message view, and the last instance built wins.
     */
    public static PopupWindow popupWindow;
    public static TextView confirmButton, cancelButton;
    public static TextView messageView;


    public SuggestionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, null, defStyle);
        setOnLongClickListener(this);
        Context ctx = getContext();
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ctx);
        }
        setOnLongClickListener(this);
        if (popupWindow != null) {
            View contentView = LayoutInflater.from(getContext()).inflate(
                    R.layout.popup_window_layout, null, false);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Measuring with UNSPECIFIED specs gives the content its natural size up front, which
            // onLongClick reads to place the popup before it has ever been shown.
            contentView.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentView.layout(0, 0, contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());

            confirmButton = ((TextView) contentView
                    .findViewById(R.id.confirmButton));
            cancelButton = ((TextView) contentView
                    .findViewById(R.id.cancelButton));
            messageView = ((TextView) contentView.findViewById(R.id.message));

            // The word info arrives as the button's tag under key -111 and the popup under -112,
            // both set by onLongClick just before the popup is shown.
            confirmButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Object tag = v.getTag(-111);
                    PopupWindow popupWindow = ((PopupWindow) v
                            .getTag(-112));
                    if (popupWindow instanceof PopupWindow) {
                        popupWindow.dismiss();
                    }
                    if(SuggestionTextView.popupWindow != null){
                    	SuggestionTextView.popupWindow.dismiss();
                    }
                    if (tag != null && tag instanceof SuggestedWordInfo) {
                        BlackListWords blacklist = new BlackListWords(getContext());
                        SuggestedWordInfo info = (SuggestedWordInfo) tag;
                        // A word is stored only when both info.v and the word are non-empty and
                        // the word does not start with a lowercase a–z letter.
                        if(info.v != null && info.v.length() != 0){
                            if(info.word != null && info.word.length() != 0){
                                if(info.word != null && (info.word.charAt(0) >= 'a' && info.word.charAt(0) <= 'z')){

                                }else{
                                    SQLiteDatabase db = blacklist.getWritableDatabase();
                                    try{
                                        ContentValues values = new ContentValues();
                                        values.put("TAMILWords", info.word);
                                        // SQLite INSERT OR REPLACE: a row that clashes on a unique
                                        // constraint is replaced instead of raising an error. Any
                                        // exception is printed and swallowed, and the database is
                                        // still closed in finally.
                                        db.replace("blacklistedWordsTable", null, values);
                                        FirebaseCrashlytics.getInstance().log("DBHelperWords.java no Exception : \n\n\nlog end");

                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }finally {
                                        db.close();
                                    }
                                }
                            }
                        }
                        blacklist.close();

                        // The word is removed from the strip's list and the strip is redrawn
                        // whether or not the database write happened.
                        SuggestionStripHalperView view = SuggestionStripHalperView.instance;
                        	if(view.suggestedWords != null){
                        		if(view.suggestedWords.wordInfoList != null){
									view.suggestedWords.wordInfoList.remove(info);
                        		     view.setSuggestions(view.suggestedWords);
                        		}
                        	}
                    }
                }
            });

            // Cancel only closes the popup, leaving the blacklist and the strip unchanged.
            cancelButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Object tag = v.getTag(-111);
                    PopupWindow popupWindow = ((PopupWindow) v
                            .getTag(-112));
                    if (popupWindow instanceof PopupWindow) {
                        popupWindow.dismiss();
                    }
                    if(SuggestionTextView.popupWindow != null){
                    	SuggestionTextView.popupWindow.dismiss();
                    }
                }
            });
            popupWindow.setContentView(contentView);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A view without a SuggestedWordInfo under key -11 returns false, so the long press is not
        // consumed.
        Object tag = v.getTag(-11);
        if (tag != null && tag instanceof SuggestedWordInfo) {
            SuggestedWordInfo info = (SuggestedWordInfo) tag;

            String lowerWord = info.word.toLowerCase();
            char wordStart;
            // An empty word gets a blank start character, which falls outside a–z and so still
            // opens the popup.
            if(lowerWord != null && lowerWord.length() > 0){
                wordStart = lowerWord.charAt(0);
            }else{
                wordStart = ' ';
            }

            // The word is lower-cased first, so words starting with A–Z or a–z get no popup; for
            // example "Hello" is ignored, while a Tamil word goes on.
            if(wordStart >= 'a' && wordStart <= 'z'){
                return false;
            }else{
                // htmlEncode escapes the word, so characters such as < or & show literally instead
                // of being read as markup.
                String msg = "Want to remove <font color='red'><strong>" + TextUtils.htmlEncode(info.word)
                        + "</strong></font> ?";
                messageView.setText(Html.fromHtml(msg), BufferType.SPANNABLE);
                confirmButton.setTag(-111, info);
                cancelButton.setTag(-111, info);
                confirmButton.setTag(-112, popupWindow);
                cancelButton.setTag(-112, popupWindow);

                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int height = popupWindow.getContentView().getMeasuredHeight();
                int halfWidth = popupWindow.getContentView().getMeasuredWidth() / 2;
                int stripTop = SuggestionStripHalperView.instance.getTop();

                // The popup is centred on the pressed view's left edge: a view at screen x 300
                // with a popup 200 wide draws it from 200 to 400. y puts the popup's bottom 10
                // pixels above the strip's top coordinate.
                popupWindow.showAtLocation(LatinIME.keyboardSwitcher.o, Gravity.NO_GRAVITY,
                        location[0] - halfWidth, stripTop - height - 10);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean callOnClick() {
        return super.callOnClick();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
