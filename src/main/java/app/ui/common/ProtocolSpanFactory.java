/*
 * Builds agreement and notice lines as spannable text, each made of a plain prefix from string
 * resources followed by one or two link segments. Every link segment is colored with the caller's
 * color and carries a ProtocolLinkSpan. That span points to a URL from AgreementUrls, so tapping
 * the segment opens the page in the common web screen. Only the user-agreement variant also bolds
 * its links. Parts are appended in order, prefix first, and all spans use the same flags value
 * across their whole segment.
 */
package app.ui.common;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.agreement.AgreementUrls;
import app.util2.AppInfoUtils;

public final class ProtocolSpanFactory {

    /**
     * Always returns true.
     */
    public static boolean isEnabled() {
        return true;

    }

    public static SpannableStringBuilder buildUserAgreementText(int linkColor) {
        String prefixStr = AppInfoUtils.getStringResourceByName("protocol_tips_agreement_label");
        SpannableStringBuilder ssbAll = new SpannableStringBuilder();
        SpannableStringBuilder ssbUserAgreement = new SpannableStringBuilder(AppInfoUtils.getStringResourceByName("protocol_tips_user_agreement"));
        SpannableStringBuilder ssbPrivacyAgreement = new SpannableStringBuilder(AppInfoUtils.getStringResourceByName("protocol_tips_privacy_agreement"));
        ssbUserAgreement.setSpan(new ForegroundColorSpan(linkColor), 0, ssbUserAgreement.length(), 0x21);
        ProtocolLinkSpan linkSpanUserAgreement = new ProtocolLinkSpan(AgreementUrls.getUserAgreementUrl());
        ssbUserAgreement.setSpan(linkSpanUserAgreement, 0, ssbUserAgreement.length(), 0x21);
        ssbUserAgreement.setSpan(new StyleSpan(Typeface.BOLD), 0, ssbUserAgreement.length(), 0x21);
        ssbPrivacyAgreement.setSpan(new ForegroundColorSpan(linkColor), 0, ssbPrivacyAgreement.length(), 0x21);
        ProtocolLinkSpan linkSpanPrivacyAgreement = new ProtocolLinkSpan(AgreementUrls.getPrivacyAgreementUrl());
        ssbPrivacyAgreement.setSpan(linkSpanPrivacyAgreement, 0, ssbPrivacyAgreement.length(), 0x21);
        ssbPrivacyAgreement.setSpan(new StyleSpan(Typeface.BOLD), 0, ssbPrivacyAgreement.length(), 0x21);
        // Appending the styled builders keeps their spans. The user and privacy links follow each
        // other directly, with no separator between them.
        ssbAll.append(prefixStr).append(ssbUserAgreement).append(ssbPrivacyAgreement);
        return ssbAll;
    }

    public static SpannableStringBuilder buildComplaintText(int linkColor) {
        String prefixStr = AppInfoUtils.getStringResourceByName("protocol_label_order_complain");
        SpannableStringBuilder ssbAll = new SpannableStringBuilder();
        SpannableStringBuilder ssbLink = new SpannableStringBuilder(AppInfoUtils.getStringResourceByName("protocol_tips_order_complain"));
        // Unlike the agreement links, this link is colored but not bolded.
        ssbLink.setSpan(new ForegroundColorSpan(linkColor), 0, ssbLink.length(), 0x21);
        ProtocolLinkSpan linkSpanUserAgreement = new ProtocolLinkSpan(AgreementUrls.getOrderComplainUrl());
        ssbLink.setSpan(linkSpanUserAgreement, 0, ssbLink.length(), 0x21);
        ssbAll.append(prefixStr).append(ssbLink);
        return ssbAll;
    }

    public static SpannableStringBuilder buildServiceNoticeText(int linkColor) {
        String prefixStr = AppInfoUtils.getStringResourceByName("art_order_agree_service_notice");
        SpannableStringBuilder ssbAll = new SpannableStringBuilder();
        SpannableStringBuilder ssbLink = new SpannableStringBuilder(AppInfoUtils.getStringResourceByName("protocol_tips_service_notice"));
        // Styled the same way as the complaint link: colored, clickable, and not bold.
        ssbLink.setSpan(new ForegroundColorSpan(linkColor), 0, ssbLink.length(), 0x21);
        ProtocolLinkSpan linkSpan = new ProtocolLinkSpan(AgreementUrls.getServiceNoticeUrl());
        ssbLink.setSpan(linkSpan, 0, ssbLink.length(), 0x21);
        ssbAll.append(prefixStr).append(ssbLink);
        return ssbAll;
    }

    /** The purchase-agreement line of the order confirm pages (the user agreement links). */
    public static SpannableStringBuilder create(int linkColor) {
        return buildUserAgreementText(linkColor);
    }
}
