/*
 * Shows a list of Message notifications and picks one of two layouts per row from the notification
 * type. Each view holder resolves the type to a NotificationEnum. It then fills either an icon
 * card with a tinted icon or an offer card whose cover image is loaded from the message link. A
 * click on any row passes that row's NotificationEnum to the onClick callback given to the
 * constructor.
 */
package notification;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import adapters.BaseListAdapter;

import app.ui.binding.DescriptionCardBinding;
import app.ui.binding.NotificationItemBinding;

import app.extensions.GlideExtKt;
import app.extensions.ViewExtKt;

import iq.sgate.tas_heel.R;
import iq.sgate.tas_heel.model.enms.NotificationEnum;
import iq.sgate.tas_heel.model.response.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationAdapter extends BaseListAdapter<Message, NotificationAdapter.ViewHolder> {
    public final Function1<NotificationEnum, Unit> onClick;

    public NotificationAdapter(Function1<? super NotificationEnum, Unit> onClick) {
        this.onClick = (Function1<NotificationEnum, Unit>) onClick;
    }

    @Override
    public int getItemViewType(int position) {
        // A null result from isIconlessByType does not equal TRUE, so the row uses
        // item_notification.
        return Boolean.TRUE.equals(NotificationEnum.Companion.isIconlessByType(getItems().get(position).getType())) ? R.layout.item_notification_offer : R.layout.item_notification;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it is passed straight
        // to inflateView.
        View view = inflateView(viewGroup, viewType);
        return new ViewHolder(view);
    }

    @Override
    public boolean areItemsTheSame(Message message, Message message2) {
        // Identity is decided by id alone, and Objects.equals treats two null ids as the same
        // item.
        return java.util.Objects.equals(message.getId(), message2.getId());
    }

    @Override
    public boolean areContentsTheSame(Message message, Message message2) {
        // Contents match only when both are the same instance, so a new Message object with
        // identical data still triggers a rebind.
        return message == message2;
    }

    public final class ViewHolder extends BaseListAdapter.BaseViewHolder<Message> {
        public final View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public static final void onItemClick(NotificationAdapter notificationAdapter, NotificationEnum notificationEnum, View view) {
            notificationAdapter.onClick.invoke(notificationEnum);
        }

        public static final void onOfferClick(NotificationAdapter notificationAdapter, NotificationEnum notificationEnum, View view) {
            notificationAdapter.onClick.invoke(notificationEnum);
        }

        @Override
        public void bind(Message message) {
            NotificationEnum.Companion companion = NotificationEnum.Companion;
            NotificationEnum notificationEnum = companion.fromType(message.getType());
            Boolean isIconless = companion.isIconless(notificationEnum);
            // isIconless is evaluated before this check and receives null for an unknown type, but
            // nothing is bound in that case.
            if (notificationEnum == null) {
                return;
            }
            // The icon card is used only when isIconless is exactly FALSE and both a color and an
            // icon exist. A null or TRUE result, or a missing color or icon, falls through to the
            // offer card.
            if (Boolean.FALSE.equals(isIconless) && notificationEnum.getColor() != null && notificationEnum.getIcon() != null) {
                bindItem(message, notificationEnum, notificationEnum.getIcon(), notificationEnum.getColor());
            } else {
                bindOffer(message, notificationEnum);
            }
        }

        public final void bindOffer(Message message, NotificationEnum notificationEnum) {
            NotificationItemBinding notificationItemBinding = NotificationItemBinding.bind(view);
            NotificationAdapter adapter = NotificationAdapter.this;
            ImageView imageView = notificationItemBinding.coverImg;
            GlideExtKt.loadIntoDefault(imageView, message.getLink(), R.drawable.place_holder, false, 4, (Object) null);
            notificationItemBinding.titleText.setText(message.getTitle());
            notificationItemBinding.descriptionText.setText(message.getMessage());
            notificationItemBinding.dateText.setText(message.getCreatedAt());
            // The listener is set on every bind, so a recycled row reports the enum of the message
            // it now shows.
            itemView.setOnClickListener(v -> onOfferClick(adapter, notificationEnum, v));
        }

        public final void bindItem(Message message, NotificationEnum notificationEnum, int icon, int color) {
            DescriptionCardBinding descriptionCardBinding = DescriptionCardBinding.bind(view);
            NotificationAdapter adapter = NotificationAdapter.this;
            // The color id is resolved through the binding first, then wrapped as a single-color
            // tint list for the icon background.
            ColorStateList iconTint = ColorStateList.valueOf(ViewExtKt.getBindingColor(descriptionCardBinding, color));
            descriptionCardBinding.titleText.setText(message.getTitle());
            descriptionCardBinding.descriptionText.setText(message.getMessage());
            descriptionCardBinding.dateText.setText(message.getCreatedAt());
            descriptionCardBinding.icon.setBackgroundTintList(iconTint);
            descriptionCardBinding.icon.setImageResource(icon);
            itemView.setOnClickListener(v -> onItemClick(adapter, notificationEnum, v));
        }
    }
}
