/*
 * Adapter for the pets of one member on the detail screen, backed by a raw list that is set from
 * outside. Each row is inflated once and its child views are looked up through
 * ViewHolder.findViewCached. The row is then filled from an FDPetModel: a small portrait through
 * Universal Image Loader, the name, the breed, a sex label and the birthday as year-month-day. It
 * answers the pull-to-refresh list's isItemEnabled query with false for every view type.
 */
package com.jalrivex.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDPetModel;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshAdapter;
import com.jalrivex.merchant.support.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class MemberPetListAdapter extends BaseAdapter implements PullToRefreshAdapter {
    final FDMyMemberDetailActivity activity;
    private ArrayList pets;
    DisplayImageOptions imageOptions;

    public MemberPetListAdapter(FDMyMemberDetailActivity activity) {
        this.pets = null;
        // Images are cached in memory and on disk, and a pet with no portrait URI shows the
        // default pet drawable.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_pet).build();
        this.activity = activity;
    }

    public FDPetModel getPet(int i) {
        // A null or empty list yields null instead of throwing; otherwise i must be within the
        // list, or get throws.
        return (this.pets == null || this.pets.size() <= 0) ? null : (FDPetModel) this.pets.get(i);
    }

    public void setPets(ArrayList list) {
        this.pets = list;
    }

    public boolean isItemEnabled(int viewType) {
        return false;
    }

    public int getViewTypeCount() {
        return 2;
    }

    public int getCount() {
        return this.pets == null ? 0 : this.pets.size();
    }

    public Object getItem(int i) {
        return getPet(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent) {
        return getPetItem(i, view);
    }

    private View getPetItem(int i, View view) {
        if (view == null) {
            // Inflating with a null parent means the row root's layout attributes are not resolved
            // against the list.
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.fd_member_detail_item, null);
        }

        ImageView petImage = (ImageView) ViewHolder.findViewCached(view, R.id.petImage);
        TextView nameText = (TextView) ViewHolder.findViewCached(view, R.id.petNameText);
        TextView breedText = (TextView) ViewHolder.findViewCached(view, R.id.petBreedText);
        TextView sexText = (TextView) ViewHolder.findViewCached(view, R.id.petSexText);
        TextView ageText = (TextView) ViewHolder.findViewCached(view, R.id.petAgeText);
        FDPetModel pet = getPet(i);
        // When no pet is found, a recycled row keeps the contents of the pet it showed before.
        if (pet != null) {
            ImageLoader.getInstance().displayImage(pet.getSmallHeadPortraitName(), petImage, this.imageOptions);
            nameText.setText(pet.getName());
            breedText.setText(pet.getPetBreetName());
            // A sex of 0 shows 女 (female); any other value, including unknown codes, shows 男
            // (male).
            if (pet.getSex() == 0) {
                sexText.setText("女");
            } else {
                sexText.setText("男");
            }
            ageText.setText(DateUtil.format(pet.getBirthday(), "yyyy-MM-dd"));
        }
        return view;
    }
}
