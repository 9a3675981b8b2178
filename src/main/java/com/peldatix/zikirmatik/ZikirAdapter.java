/*
 * Binds each Zikir from a fixed list to one row view that shows its name, count and date.
 * onCreateViewHolder inflates the row layout and caches its three TextViews in a MyViewHolder.
 * onBindViewHolder then fills those views from the list entry at the given position.
 */
package com.peldatix.zikirmatik;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatix.zikirmatik.db.Zikir;

import java.util.List;

public class ZikirAdapter extends RecyclerView.Adapter<ZikirAdapter.MyViewHolder> {

    private Context context;
    private List<Zikir> zikirList;

    /**
     * Keeps the given list by reference; it must not be null, because getItemCount calls size on
     * it.
     */
    public ZikirAdapter(Context context, List<Zikir> zikirList) {
        this.context = context;
        this.zikirList = zikirList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the row's layout params are resolved against it.
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_recyc, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Zikir zikir = zikirList.get(position);
        holder.txİsim.setText(zikir.getZikirAdi());
        // zikirSayisi is a nullable column; a row stored with a null count shows an empty count.
        holder.txSayi.setText(zikir.getZikirSayisi() == null ? "" : zikir.getZikirSayisi().toString());
        // The date is shown exactly as the stored string, and a null tarih leaves the view empty.
        holder.txTarih.setText(zikir.getTarih());



    }

    @Override
    public int getItemCount() {
        return zikirList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per row view in the constructor, so rebinding on scroll needs no further
         * findViewById calls.
         */
        TextView txİsim, txSayi, txTarih;

        public MyViewHolder(View itemView) {
            super(itemView);

            txİsim = itemView.findViewById(R.id.txİsim);
            txSayi = itemView.findViewById(R.id.txSayi);
            txTarih= itemView.findViewById(R.id.txTarih);

        }
    }
}
