package com.obdarel.eazytype.tamil.free.activities.setup;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.SuggestedWords;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.helper.BlackListWords;

import java.util.List;

/**
 * Lists blacklisted words and deletes one after a Yes/No dialog. wordList is the caller's own list
 * object, so removals here also change it.
 */
public class BlackListedWordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<SuggestedWords.SuggestedWordInfo> wordList;

    public BlackListedWordsAdapter(Context context, List<SuggestedWords.SuggestedWordInfo> wordList) {

        this.context = context;
        this.wordList = wordList;
    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            SuggestedWords.SuggestedWordInfo wordInfo = wordList.get(position);
            View v = holder.itemView;

            final ImageView imgDelete = (ImageView) v.findViewById(R.id.imgDeleteBlackList);

            final TextView txtTitle = (TextView) v.findViewById(R.id.txtHeaderBlackList);
            // wordInfo.word is both the text shown and the value matched against TAMILWords when
            // deleting.
            txtTitle.setText(wordInfo.word);

            // The tag hands this row's word to the one shared listener. Rebinding overwrites it,
            // so a click always gets the word the row currently shows.
            imgDelete.setTag(wordInfo);
            imgDelete.setOnClickListener(deleteClickListener);
        }catch (Exception e){e.printStackTrace();}


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the XML root's layout params are dropped, so the next line sets width
        // and height explicitly.
        v = inflater.inflate(R.layout.listitem_blacklist, null);
        // set the view's size, margins, paddings and layout parameters
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ViewWrapper viewWrapper = new ViewWrapper(v);
        return viewWrapper;

    }

    public class ViewWrapper extends RecyclerView.ViewHolder {

        public ViewWrapper(View itemView) {
            super(itemView);
        }
    }
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final SuggestedWords.SuggestedWordInfo wordInfo= (SuggestedWords.SuggestedWordInfo) v.getTag() ;

            // A view without a tag does nothing when clicked.
            if(wordInfo != null) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

                alertDialog.setTitle(wordInfo.word);
                alertDialog.setMessage("Do you want to delete this? ");
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        BlackListWords blackWordsHelper = new BlackListWords(context);
                        synchronized (blackWordsHelper) {
                            try {
                                SQLiteDatabase db = blackWordsHelper.getWritableDatabase();
                                // Deletes every row whose TAMILWords equals the word, so
                                // duplicates in the table all go at once.
                                db.delete("blacklistedWordsTable", "TAMILWords=?", new String[]{wordInfo.word});
                                db.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        blackWordsHelper.close();
                        // Runs even if the delete above threw, because the catch only logs. It
                        // removes the first entry equal to wordInfo.
                        wordList.remove(wordInfo);

                        // A full refresh rebinds every row, so every delete button gets its tag
                        // again.
                        notifyDataSetChanged();
                        dialog.dismiss();

                    }

                });
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

                alertDialog.show();
            }
        }
    };
}
