/*
 * Shows News items as rows of adapter_news_list_view, each with a title and details, and opens a
 * dialog with the full item when a row is tapped. Items whose title or details are missing or too
 * short are collapsed out of view rather than removed from the list, so getItemCount still counts
 * them. The holder constructor stores its row's Context in the shared context field, and the tap
 * handler later uses it to build the dialog.
 */
package com.calralia.courier.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Model.News;
import com.calralia.courier.R;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    private List<News> newsList;
    private Context context;
    private View itemView;
    private Bundle bundle;

    public class NewsHolder extends RecyclerView.ViewHolder  {

        public TextView tv_news_title;
        public TextView tv_news_details;
        private LinearLayout ll_parent;

        public NewsHolder(View view) {
            super(view);
            context = view.getContext();
            tv_news_title = view.findViewById(R.id.tv_news_title);
            tv_news_details = view.findViewById(R.id.tv_news_details);
            ll_parent = view.findViewById(R.id.ll_parent);
        }

    }

    public NewsAdapter(List<News> newsList) {
        this.newsList = newsList;
    }

    @Override
    public NewsAdapter.NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_news_list_view, parent, false);

        return new NewsAdapter.NewsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final NewsHolder holder, final int position) {
        News news = newsList.get(position);

        // A row shows only when the title is non-null, not the text "null" and at least 3
        // characters long, and the details are non-null and at least 3 characters long; a title
        // "Hi" (2 characters) hides the row. Details are not checked against "null", so that text
        // (4 characters) passes.
        if (news.getNewsTitle() != null && !news.getNewsTitle().equals("null") && news.getNewsTitle().length() >= 3 && news.getNewsDetails() != null && news.getNewsDetails().length() >= 3) {
            // Visibility is set back to VISIBLE because a recycled holder may have been collapsed
            // by an earlier bind.
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.tv_news_title.setVisibility(View.VISIBLE);
            holder.tv_news_details.setVisibility(View.VISIBLE);
            holder.tv_news_title.setText(newsList.get(position).getNewsTitle());
            holder.tv_news_details.setText(newsList.get(position).getNewsDetails().toString());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new Dialog is built on every tap and reads the item again by the bound
                    // position, so it shows the list entry at that position now.
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.dialogue_news_display);
                    dialog.setCancelable(true);
                    TextView tvNewsTitle = dialog.findViewById(R.id.tv_news_title);
                    TextView tvNewsDetails = dialog.findViewById(R.id.tv_news_details);

                    Button btnOK = dialog.findViewById(R.id.btn_ok);
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    tvNewsTitle.setText(newsList.get(position).getNewsTitle());
                    tvNewsDetails.setText(newsList.get(position).getNewsDetails());

                    // Width and gravity go on the dialog's window after setContentView and before
                    // show, so the dialog spans the screen width and sits centred.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.MaterialDialog;
                    dialog.show();
                }
            });
        }else {
            // GONE takes the row out of the layout, so skipped items leave no blank gap.
            holder.ll_parent.setVisibility(View.GONE);
            holder.tv_news_title.setVisibility(View.GONE);
            holder.tv_news_details.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
