/*
 * Mutable model for one payment channel in a selectable list: its display name, an int icon id, a
 * selection flag, a server-side channel id, an optional installment list with the index of the
 * chosen entry, and a pay-method code. The three constructors differ only in whether installments
 * and the pay-method code are set, and anything they omit stays null. The list adapter flips the
 * selection flag through setSelected.
 */
package com.lanrotor.gpaysdk.service.models;

import java.util.List;

public class GPayChannel {
    private String channelName;
    private int iconId;
    private boolean selected;
    private int serverChannelId;
    private int selectedInstallment = 0;//默认不分期下标为0
    /**
     * Stays null unless the six-argument constructor or setInstallments supplies a list.
     */
    private List<Installment> installments;
    /**
     * Set only by the five- and six-argument constructors and has no setter, so channels built
     * with the four-argument constructor return null from getPayMethodCode.
     */
    private String payMethodCode;

    public GPayChannel(int iconId, String channelName, boolean selected, int serverChannelId, String payMethodCode) {
        this.iconId = iconId;
        this.channelName = channelName;
        this.selected = selected;
        this.serverChannelId = serverChannelId;
        this.payMethodCode = payMethodCode;
    }

    public GPayChannel(int iconId, String channelName, boolean selected, int serverChannelId, List<Installment> installments, String payMethodCode) {
        this.iconId = iconId;
        this.channelName = channelName;
        this.selected = selected;
        this.serverChannelId = serverChannelId;
        this.installments = installments;
        this.payMethodCode = payMethodCode;
    }

    /**
     * Leaves installments and payMethodCode null and selectedInstallment at 0.
     */
    public GPayChannel(int iconId, String channelName, boolean selected, int serverChannelId) {
        this.iconId = iconId;
        this.channelName = channelName;
        this.selected = selected;
        this.serverChannelId = serverChannelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getServerChannelId() {
        return serverChannelId;
    }

    public String getPayMethodCode() {
        return payMethodCode;
    }

    public void setServerChannelId(int serverChannelId) {
        this.serverChannelId = serverChannelId;
    }

    public List<Installment> getInstallments() {
        return installments;
    }

    public void setInstallments(List<Installment> installments) {
        this.installments = installments;
    }

    public int getSelectedInstallment() {
        return selectedInstallment;
    }

    public void setSelectedInstallment(int selectedInstallment) {
        this.selectedInstallment = selectedInstallment;
    }
}
