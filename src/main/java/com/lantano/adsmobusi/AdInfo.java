/*
 * A serializable record of one ad. AdServerClient fills its URLs, type and timings from the
 * server's JSON, an image task fills the two byte arrays, and LantanoAd and the full-screen
 * activity read them back. Because the whole object goes through an Intent extra, every field must
 * stay serializable, and the image bytes travel with it.
 */
package com.lantano.adsmobusi;

import java.io.Serializable;

/**
 * One ad as the ad server describes it, with its images once they are downloaded. It travels to
 * the full-screen ad activity as an intent extra.
 */
final class AdInfo implements Serializable {

    /**
     * Kept fixed so that the serialized form keeps matching the class while its fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Set from the server's upper-cased "type" text.
     */
    private LantanoAdType typeAdvert;
    /**
     * The image URLs stay null when the server omits them.
     */
    private String imgUrlPortrait;
    private String imgUrlLandscape;
    /**
     * Empty arrays, not null, mean "no image": getImage, banners() and isGif read length, so a
     * null here would throw there.
     */
    private byte[] imgPortrait = new byte[0];
    private byte[] imgLandscape = new byte[0];
    /**
     * The link opened on a tap. It is null when absent.
     */
    private String linkUrl;
    private String videoUrl;
    /**
     * The impression URL is pinged when the ad is displayed. The pixel URL receives the POST
     * "click=<id>" when the ad is tapped.
     */
    private String impressionUrl;
    private String clickPixelUrl;
    /** Seconds before the close button shows. */
    private int close;
    /** Seconds after which the full-screen ad closes itself; 0 never. */
    private int timeout;
    /** A Constants.MuteStates ordinal. */
    private int mute;

    final String getId() {
        return id;
    }

    final void setId(final String id) {
        this.id = id;
    }

    final LantanoAdType getTypeAdvert() {
        return typeAdvert;
    }

    final void setTypeAdvert(final LantanoAdType typeAdvert) {
        this.typeAdvert = typeAdvert;
    }

    final String getImgUrlPortrait() {
        return imgUrlPortrait;
    }

    final void setImgUrlPortrait(final String imgUrlPortrait) {
        this.imgUrlPortrait = imgUrlPortrait;
    }

    final String getImgUrlLandscape() {
        return imgUrlLandscape;
    }

    final void setImgUrlLandscape(final String imgUrlLandscape) {
        this.imgUrlLandscape = imgUrlLandscape;
    }

    final byte[] getImgPortrait() {
        return imgPortrait;
    }

    final void setImgPortrait(final byte[] imgPortrait) {
        this.imgPortrait = imgPortrait;
    }

    final byte[] getImgLandscape() {
        return imgLandscape;
    }

    final void setImgLandscape(final byte[] imgLandscape) {
        this.imgLandscape = imgLandscape;
    }

    final String getLinkUrl() {
        return linkUrl;
    }

    final void setLinkUrl(final String linkUrl) {
        this.linkUrl = linkUrl;
    }

    final String getVideoUrl() {
        return videoUrl;
    }

    final void setVideoUrl(final String videoUrl) {
        this.videoUrl = videoUrl;
    }

    final String getImpressionUrl() {
        return impressionUrl;
    }

    final void setImpressionUrl(final String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    final String getClickPixelUrl() {
        return clickPixelUrl;
    }

    final void setClickPixelUrl(final String clickPixelUrl) {
        this.clickPixelUrl = clickPixelUrl;
    }

    final int getClose() {
        return close;
    }

    final void setClose(final int close) {
        this.close = close;
    }

    final int getTimeout() {
        return timeout;
    }

    final void setTimeout(final int timeout) {
        this.timeout = timeout;
    }

    final int getMute() {
        return mute;
    }

    final void setMute(final int mute) {
        this.mute = mute;
    }

    /** The image for the given orientation, or the other one when that is missing. */
    final byte[] getImage(final boolean landscape) {
        final byte[] first = landscape ? imgLandscape : imgPortrait;
        // Falls back to the other orientation. Asking for landscape with an empty imgLandscape and
        // a 5000-byte imgPortrait returns the portrait bytes. When both are empty, the result is
        // an empty array, which callers treat as no image.
        return first.length > 0 ? first : (landscape ? imgPortrait : imgLandscape);
    }
}
