/*
 * Adapter that lists announcement attachments in a RecyclerView, one row per AttachmentCampaign
 * showing its file name. Every row shares one click listener passed in by the caller. Because each
 * bind tags the row's clickable view with its attachment, the listener finds out which attachment
 * was tapped by reading view.getTag().
 */
package com.normevo.outrigger.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.outrigger.R;
import com.normevo.outrigger.email.AttachmentCampaign;

import java.util.ArrayList;

/**
 * The attachments of an announcement as a RecyclerView list; a tap hands the row's view (R.id.imgLocationUrl,
 * tagged with its AttachmentCampaign) to the click listener.
 */
public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.Holder> {

    private final ArrayList<AttachmentCampaign> attachments;
    private final Context context;
    /**
     * One listener serves every row; it tells the rows apart only through the view's tag.
     */
    private final View.OnClickListener onClickListener;

    public AttachmentsAdapter(ArrayList<AttachmentCampaign> attachments, Context context, View.OnClickListener onClickListener) {
        this.attachments = attachments;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AttachmentCampaign attachment = attachments.get(position);
        holder.txtFileName.setText(attachment.getFileName());
        // The tag is set again on every bind because rows are recycled; otherwise a reused row
        // would report the attachment it showed before.
        holder.imgLocationUrl.setTag(attachment);
        holder.imgLocationUrl.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, although onBindViewHolder is then never called.
        return attachments == null ? 0 : attachments.size();
    }

    /** One attachment row. */
    static class Holder extends RecyclerView.ViewHolder {
        final View imgLocationUrl;
        final TextView txtFileName;

        Holder(View view) {
            super(view);
            imgLocationUrl = view.findViewById(R.id.imgLocationUrl);
            txtFileName = view.findViewById(R.id.txtFileName);
        }
    }
}
