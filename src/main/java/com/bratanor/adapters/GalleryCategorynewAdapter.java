package com.bratanor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.R;
import com.bratanor.making.Activity.GallerynewActivity;
import com.bratanor.model.Imageselector;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GalleryCategorynewAdapter extends RecyclerView.Adapter<GalleryCategorynewAdapter.GalleryClass> {

    // the picked images, read by the caller of GallerynewActivity after RESULT_OK
    public static ArrayList<Imageselector> finallist = new ArrayList<>();
    public static int countIs = 0;

    Context context;
    ArrayList<Imageselector> imageselectorArrayList;
    int maxCount;

    public GalleryCategorynewAdapter(Context context, ArrayList<Imageselector> imageselectorArrayList, int maxCount) {
        this.context = context;
        this.imageselectorArrayList = imageselectorArrayList;
        this.maxCount = maxCount;
    }

    @NonNull
    @Override
    public GalleryClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_gallery_new_category1, viewGroup, false);
        return new GalleryClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GalleryClass holder, int position) {
        final Imageselector imageselector = imageselectorArrayList.get(position);

        Picasso.with(context).load(new File(imageselector.getStrImagepath())).fit().centerCrop().into(holder.image);
        holder.checkbox.setChecked(imageselector.getCheckstatus().equals("true"));

        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(imageselector, holder.getAdapterPosition());
            }
        };
        holder.itemView.setOnClickListener(toggle);
        holder.checkbox.setOnClickListener(toggle);
    }

    // GallerynewActivity shows countIs out of (IMG_COUNT - 1)
    private void toggleSelection(Imageselector imageselector, int position) {
        if (imageselector.getCheckstatus().equals("true")) {
            imageselector.setCheckstatus("false");
            finallist.remove(imageselector);
            countIs--;
        } else if (countIs < maxCount - 1) {
            imageselector.setCheckstatus("true");
            finallist.add(imageselector);
            countIs++;
        } else {
            Toast.makeText(context, "You can select maximum " + (maxCount - 1) + " images", Toast.LENGTH_SHORT).show();
        }
        notifyItemChanged(position);
        GallerynewActivity.handlernew.sendEmptyMessage(0);
    }

    @Override
    public int getItemCount() {
        return imageselectorArrayList != null ? imageselectorArrayList.size() : 0;
    }

    public class GalleryClass extends RecyclerView.ViewHolder {

        CheckBox checkbox;
        AppCompatImageView image;

        public GalleryClass(@NonNull View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox);
            image = itemView.findViewById(R.id.image);
        }
    }
}
