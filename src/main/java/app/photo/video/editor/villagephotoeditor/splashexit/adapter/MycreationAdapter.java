/*
 * Binds a list of image path strings to rows of row_mycreation and forwards taps to a single
 * OnrvgalleyItemClick. The adapter keeps the caller's list itself, not a copy, so the owner
 * changes that list and then notifies the adapter.
 */
package app.photo.video.editor.villagephotoeditor.splashexit.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.photo.video.editor.villagephotoeditor.R;

import java.util.ArrayList;

/**
 * One row per saved image: the image, share and delete, each reporting the row's position.
 */
public class MycreationAdapter extends RecyclerView.Adapter<MycreationAdapter.ViewHolder> {

    /**
     * Each callback gets the row's current adapter position, which the owner maps back into the
     * list it passed in.
     */
    public interface OnrvgalleyItemClick {
        void OnGalleyImageItemClick(int position);

        void OnGalleyShareItemClick(int position);

        void OnGalleyDeleteItemClick(int position);
    }

    private Context context;
    private OnrvgalleyItemClick onrvgalleyItemClick;
    private ArrayList<String> imageList;

    public MycreationAdapter(Context context, OnrvgalleyItemClick onrvgalleyItemClick, ArrayList<String> imageList) {
        this.context = context;
        this.onrvgalleyItemClick = onrvgalleyItemClick;
        this.imageList = imageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params but does not attach, because
        // RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_mycreation, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.iv_image.setImageURI(Uri.parse(imageList.get(position)));
        // Listeners are set anew on every bind, so a reused holder's old ones are replaced rather
        // than added to. They read the position at tap time: after a deletion shifts the rows, the
        // bound position would be stale, while getAdapterPosition gives the current one, or -1
        // (NO_POSITION) while the row is being removed.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onrvgalleyItemClick.OnGalleyImageItemClick(holder.getAdapterPosition());
            }
        });
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onrvgalleyItemClick.OnGalleyShareItemClick(holder.getAdapterPosition());
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onrvgalleyItemClick.OnGalleyDeleteItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_share, tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_share = itemView.findViewById(R.id.tv_share);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
