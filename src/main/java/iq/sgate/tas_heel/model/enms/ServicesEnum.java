/*
 * Describes the service tiles. Each constant bundles a type number, a drawable icon, a hex colour
 * string, and title and description string resources. There is no lookup method, so callers read
 * the getters directly.
 */
package iq.sgate.tas_heel.model.enms;

import androidx.annotation.Keep;

import iq.sgate.tas_heel.R;

@Keep
public enum ServicesEnum {
    PURCHASE(
            1,
            R.drawable.ic_finger_print,
            "#603467",
            R.string.action_buy,
            R.string.desc_buy_action
    ),
    INSTALLMENTS(
            2,
            R.drawable.ic_layers,
            "#4DAA4D",
            R.string.action_installments,
            R.string.desc_action_installments
    ),
    PAYSLIP(
            3,
            R.drawable.ic_reader,
            "#EA5C43",
            R.string.action_payslip,
            R.string.desc_payslip_action
    ),
    MERCHANTS(
            4,
            R.drawable.ic_stores,
            "#4A51D1",
            R.string.merchants,
            R.string.desc_merchants_action
    ),
    SUPPORT(
            5,
            R.drawable.ic_support,
            "#B53939",
            R.string.action_support,
            R.string.desc_support_action
    ),
    OFFERS(
            5,
            R.drawable.ic_bag,
            "#4A7ED1",
            R.string.offers,
            R.string.desc_offers
    ),
    ON_RATEB(
            6,
            R.drawable.ic_wallet,
            "#2B9D94",
            R.string.action_onrateb,
            R.string.desc_action_onrateb
    ),
    TAQSEEM_MALL(
            6,
            R.drawable.ic_mobile_store,
            "#92683C",
            R.string.action_taqseem_mall,
            R.string.desc_action_taqseem
    );

    /**
     * Colour as text in #RRGGBB form, e.g. "#603467", which the caller must parse.
     */
    private final String color;
    /**
     * String resource id for the tile's description text.
     */
    private final Integer description ;

    /**
     * Drawable resource id, set for every constant here.
     */
    private final Integer icon ;
    private final Integer title ;

    /**
     * Not unique: SUPPORT and OFFERS both use 5, and ON_RATEB and TAQSEEM_MALL both use 6, so a
     * type alone does not pick out one service.
     */
    private final int type;

    /**
     * Arguments arrive as type, icon, colour, title, description. This differs from the field
     * declaration order, so new constants must follow this parameter order.
     */
    ServicesEnum(int type, Integer icon, String color, Integer title, Integer description) {
        this.type = type;
        this.icon = icon;
        this.color = color;
        this.title = title;
        this.description = description;
    }

    public final String getColor() {
        return this.color;
    }

    public final Integer getDescription() {
        return this.description;
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final Integer getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }
}
