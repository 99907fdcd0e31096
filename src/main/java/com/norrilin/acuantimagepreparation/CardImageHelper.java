/*
 * Static entry points that run document detection, cropping, glare, sharpness, moire, resizing and
 * thresholding on Android bitmaps. Each creates its own ZMiniCard, uses it, and releases it in a
 * finally block, so no instance outlives one call and none is shared. Detection methods fill a new
 * Logger with the document corners, estimated DPI, aspect-ratio verdict, passport flag and an
 * ErrorInfo code: -7 for not found or failed, -8 for out of memory, -21 for low resolution.
 * cropFromRegion instead takes a Logger whose corners were found earlier and adds the crop. Glare
 * and sharpness return -1 on null input or failure, moire returns (-1, -1), and each Timed variant
 * pairs its result with elapsed wall-clock milliseconds.
 */
package com.norrilin.acuantimagepreparation;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Size;

import com.norrilin.acuantcommon.type.ProcessingMode;

import kotlin.Pair;

import util.AspectRatioCalculator;

import credential.ErrorInfo;
import model.Logger;

import imaging.CaptureRequest;
import request.ImageRequest;

/**
 * Static helper methods for card image processing.
 * All image processing goes through ZMiniCard.
 */
public class CardImageHelper {
    /**
     * Minimum DPI in Authentication mode; cropAndAnalyze accepts 300 for a DataCapture call only.
     */
    public static int minResolution = 600;

    /**
     * Divides the longer pixel side by a fixed divisor per card type and truncates the result. An
     * id crop 2024 px wide gives 2024 / 3.37 = 600.59, so 600. A passport crop 2952 px wide gives
     * 2952 / 4.92 = 600. Zero sizes give 0 DPI.
     */
    public static int estimateDpi(int width, int height, ZMiniCard.CardType cardType) {
        double longestSideInInch = (double) Math.max(width, height);
        int dpi;
        if (cardType == ZMiniCard.CardType.passport) {
            dpi = (int) (longestSideInInch / 4.92);
        } else {
            dpi = (int) (longestSideInInch / 3.37);
        }
        return dpi;
    }

    /**
     * Detects a card, crops it to a size chosen from the card type, and judges the crop's DPI and
     * aspect ratio. A low-resolution result still carries croppedBitmap and the region alongside
     * error -21. The caller owns the returned bitmap.
     */
    public static Logger cropAndAnalyze(CaptureRequest request, ProcessingMode processingMode) {
        // The lower DataCapture threshold holds for this call only.
        int minimumDpi = processingMode == ProcessingMode.DataCapture ? 300 : minResolution;
        Logger logger = new Logger();
        ZMiniCard zmc = null;
        try {
            // If detection succeeds, this default is replaced by the type ZMiniCard reports.
            ZMiniCard.CardType cardType = ZMiniCard.CardType.id;
            zmc = new ZMiniCard();
            // Only a return value of exactly 1 counts as a found card; any other value leads to
            // error -7 with no region stored.
            int ret = zmc.detectDocumentLight(request.bitmap);
            boolean cardFound = (ret == 1);
            if (cardFound) {
                // get found card info
                logger.documentRegion = zmc.getDocumentRegion();
                cardType = zmc.getCardType();
            }

            if (cardFound) {
                // For example, an id card with target width 3000 and height 2000 gets 2024. The
                // same card with width 2000 and height 3000 gets 2024 * (2000 / 3000) = 1349.
                int size = getTargetCropSize(cardType, zmc.getTargetWidth(), zmc.getTargetHeight());
                // crop the detected document region
                Bitmap croppedBitmap = zmc.cropDocument(request.bitmap, logger.documentRegion, size);
                int width = croppedBitmap.getWidth();
                int height = croppedBitmap.getHeight();

                if (cardType == ZMiniCard.CardType.passport) {
                    logger.cvmlFrontPassport = true;
                }

                int dpi = estimateDpi(width, height, cardType);
                logger.dpi = dpi;

                logger.croppedBitmap = croppedBitmap;
                logger.aspectRatio = AspectRatioCalculator.calculate(croppedBitmap.getWidth(), croppedBitmap.getHeight());
                logger.validAspectRatio = isValidAspectRatio(logger.aspectRatio, cardType);
                logger.cvmlFrontPassport = cardType == ZMiniCard.CardType.passport;

                // The threshold is 300 in DataCapture mode and minResolution otherwise. At 600, a
                // 2000 px id crop gives 593 DPI and is flagged.
                if (dpi < minimumDpi) {
                    logger.errorInfo = new ErrorInfo(-21, "Low resolution image");
                }
            } else {
                logger.errorInfo = new ErrorInfo(-7, "Could not crop image");
            }
        } catch (OutOfMemoryError om) {
            if (logger.croppedBitmap != null) logger.croppedBitmap.recycle();
            logger.errorInfo = new ErrorInfo(-8, "Ran out of memory");
        } catch (Exception e) {
            if (logger.croppedBitmap != null) logger.croppedBitmap.recycle();
            logger.errorInfo = new ErrorInfo(-7, "Could not crop image");
        } finally {
            // Runs on success and on both error paths, so the engine is always released exactly
            // once.
            if (zmc != null) {
                zmc.release();
            }
        }
        return logger;
    }

    public static Pair<Logger, Long> cropAndAnalyzeTimed(CaptureRequest request, ProcessingMode processingMode) {
        long start = System.currentTimeMillis();
        Logger result = cropAndAnalyze(request, processingMode);
        long elapsed = System.currentTimeMillis() - start;
        return new Pair<>(result, elapsed);
    }

    /**
     * Crops a region stored earlier in the same Logger, at a fixed size of 1320, and returns that
     * same Logger. If the region is null or does not have exactly four corners, nothing is cropped
     * and no error is set.
     */
    public static Logger cropFromRegion(ImageRequest request, Logger logger) {
        ZMiniCard zmc = null;
        try {
            zmc = new ZMiniCard();
            if (logger.documentRegion != null && logger.documentRegion.length == 4) {
                logger.croppedBitmap = zmc.cropDocument(request.bitmap, logger.documentRegion, 1320);
            }
        } catch (OutOfMemoryError om) {
            if (logger.croppedBitmap != null) logger.croppedBitmap.recycle();
            logger.errorInfo = new ErrorInfo(-8);
        } catch (Exception e) {
            if (logger.croppedBitmap != null) logger.croppedBitmap.recycle();
            logger.errorInfo = new ErrorInfo(-7);
        } finally {
            if (zmc != null) {
                zmc.release();
            }
        }
        return logger;
    }

    /**
     * Despite the name, this produces no bitmap. DPI and aspect ratio come from the corner
     * distances in getDocumentSize rather than from a crop. A reported type of none counts as not
     * found. The threshold is always minResolution, with no DataCapture relaxation.
     */
    public static Logger detectAndCrop(ImageRequest request) {
        Logger logger = new Logger();
        ZMiniCard zmc = null;
        try {
            ZMiniCard.CardType cardType = ZMiniCard.CardType.none;
            zmc = new ZMiniCard();
            int ret = zmc.detectDocumentLight(request.bitmap);
            boolean cardFound = (ret == 1);
            if (cardFound) {
                // get found card info
                logger.documentRegion = zmc.getDocumentRegion();
                cardType = zmc.getCardType();
                if (cardType == ZMiniCard.CardType.none) {
                    cardFound = false;
                }
            }

            if (cardFound) {
                Size size = getDocumentSize(logger.documentRegion);
                int dpi = estimateDpi(size.getWidth(), size.getHeight(), cardType);
                logger.dpi = dpi;
                logger.aspectRatio = AspectRatioCalculator.calculate(size.getWidth(), size.getHeight());
                logger.validAspectRatio = isValidAspectRatio(logger.aspectRatio, cardType);
                logger.cvmlFrontPassport = cardType == ZMiniCard.CardType.passport;
                if (dpi < minResolution) {
                    logger.errorInfo = new ErrorInfo(-21, "Low resolution image");
                }
            } else {
                logger.errorInfo = new ErrorInfo(-7, "Could not crop image");
            }
        } catch (OutOfMemoryError om) {
            if (logger.croppedBitmap != null) logger.croppedBitmap.recycle();
            logger.errorInfo = new ErrorInfo(-8, "Ran out of memory");
        } catch (Exception e) {
            if (logger.croppedBitmap != null) logger.croppedBitmap.recycle();
            logger.errorInfo = new ErrorInfo(-7, "Could not crop image");
        } finally {
            if (zmc != null) {
                zmc.release();
            }
        }
        return logger;
    }

    /**
     * A found MRZ sets the passport flag and stores its region but sets no DPI or aspect ratio. A
     * missing MRZ gives error -7.
     */
    public static Logger detectMrzRegion(ImageRequest request) {
        Logger logger = new Logger();
        ZMiniCard zmc = null;
        try {
            zmc = new ZMiniCard();
            boolean cardFound = (zmc.detectMrz(request.bitmap) == 1);
            if (cardFound) {
                logger.documentRegion = zmc.getDocumentRegion();
                logger.cvmlFrontPassport = true;
            }
            if (!cardFound) {
                logger.errorInfo = new ErrorInfo(-7);
            }
        } catch (OutOfMemoryError om) {
            if (logger.croppedBitmap != null) logger.croppedBitmap.recycle();
            logger.errorInfo = new ErrorInfo(-8);
        } catch (Exception e) {
            if (logger.croppedBitmap != null) logger.croppedBitmap.recycle();
            logger.errorInfo = new ErrorInfo(-7);
        } finally {
            if (zmc != null) {
                zmc.release();
            }
        }
        return logger;
    }

    /**
     * Returns the string "-1" when getCvmlVersion or construction throws an Exception. Errors such
     * as OutOfMemoryError are not caught here.
     */
    public static String readCvmlVersion() {
        ZMiniCard zmc = null;
        String cvmlVersion;
        try {
            zmc = new ZMiniCard();
            cvmlVersion = zmc.getCvmlVersion();
        } catch (Exception e) {
            cvmlVersion = "-1";
        } finally {
            if (zmc != null) {
                zmc.release();
            }
        }
        return cvmlVersion;
    }

    public static int pointDistance(Point a, Point b) {
        // The coordinates are widened to double before subtracting, so large differences do not
        // overflow int when squared. The result is truncated, so a 3-4-5 triangle gives exactly 5,
        // and sqrt(2) gives 1.
        return (int) (Math.sqrt(Math.pow((double) a.x - b.x, 2) + Math.pow((double) a.y - b.y, 2)));
    }

    /**
     * Corners are taken in order around the quadrilateral. Edges 0-1 and 2-3 are averaged as one
     * side, and edges 1-2 and 3-0 as the other. The pair is then swapped so width is never less
     * than height. Corners (0,0), (100,0), (100,60), (0,60) give 100 x 60. A null array or one
     * without exactly four corners gives 0 x 0.
     */
    public static Size getDocumentSize(Point[] documentRegion) {
        int width = 0;
        int height = 0;
        if (documentRegion != null && documentRegion.length == 4) {
            int w1 = pointDistance(documentRegion[0], documentRegion[1]);
            int h1 = pointDistance(documentRegion[1], documentRegion[2]);
            int w2 = pointDistance(documentRegion[2], documentRegion[3]);
            int h2 = pointDistance(documentRegion[3], documentRegion[0]);
            width = (w1 + w2) / 2;
            height = (h1 + h2) / 2;
            if (width <= height) {
                int temp = width;
                width = height;
                height = temp;
            }
        }
        return new Size(width, height);
    }

    public static int getTargetCropSize(ZMiniCard.CardType cardType, int cardWidth, int cardHeight) {
        if (cardType == ZMiniCard.CardType.id) {
            // When width is not greater than height, the long-side value is scaled by the
            // width/height ratio instead. A zero height on that path divides by zero in float
            // arithmetic before the cast.
            if (cardWidth > cardHeight) return 2024;
            return (int) (2024.0f * ((float) cardWidth / (float) cardHeight));
        } else {
            if (cardWidth > cardHeight) return 2952;
            return (int) (2952.0f * ((float) cardWidth / (float) cardHeight));
        }
    }

    /**
     * The engine score is multiplied by 100 and truncated, so 0.456 becomes 45. The value stays -1
     * when the bitmap is null or the engine throws.
     */
    public static int getGlarePercent(Bitmap bitmap) {
        int percent = -1;
        if (bitmap == null) {
            return percent;
        }
        ZMiniCard zmc = null;
        try {
            zmc = new ZMiniCard();
            float score = zmc.glare(bitmap);
            percent = (int) (score * 100);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zmc != null) {
                zmc.release();
            }
        }
        return percent;
    }

    public static Pair<Integer, Long> getGlarePercentTimed(Bitmap bitmap) {
        long start = System.currentTimeMillis();
        int result = getGlarePercent(bitmap);
        long elapsed = System.currentTimeMillis() - start;
        return new Pair<>(result, elapsed);
    }

    /**
     * The pair is whatever ZMiniCard.moire returns. It falls back to (-1, -1) on null input or an
     * Exception.
     */
    public static Pair<Integer, Integer> getMoire(Bitmap bitmap) {
        Integer mrzStatus = -1;
        Integer docStatus = -1;
        if (bitmap == null) {
            return new Pair<>(mrzStatus, docStatus);
        }
        ZMiniCard zmc = null;
        Pair<Integer, Integer> retPair = new Pair<>(mrzStatus, docStatus);
        try {
            zmc = new ZMiniCard();
            retPair = zmc.moire(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zmc != null) {
                zmc.release();
            }
        }
        return retPair;
    }

    public static Pair<Pair<Integer, Integer>, Long> getMoireTimed(Bitmap bitmap) {
        long start = System.currentTimeMillis();
        Pair<Integer, Integer> result = getMoire(bitmap);
        long elapsed = System.currentTimeMillis() - start;
        return new Pair<>(result, elapsed);
    }

    /**
     * The return inside try still runs the finally block. On an Exception the input bitmap is
     * recycled and null is returned, so the caller must not reuse the input after a null result.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize) {
        ZMiniCard zmc = null;
        try {
            zmc = new ZMiniCard();
            return zmc.resize(bitmap, maxSize);
        } catch (Exception e) {
            if (bitmap != null) bitmap.recycle();
        } finally {
            if (zmc != null) {
                zmc.release();
            }
        }
        return null;
    }

    /**
     * Works the same way as the glare percent: the score is multiplied by 100 and truncated, and
     * -1 is returned on null input or failure.
     */
    public static int getSharpnessPercent(Bitmap bitmap) {
        int percent = -1;
        if (bitmap == null) {
            return percent;
        }
        ZMiniCard zmc = null;
        try {
            zmc = new ZMiniCard();
            float score = zmc.sharpness(bitmap);
            percent = (int) (score * 100);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zmc != null) {
                zmc.release();
            }
        }
        return percent;
    }

    public static Pair<Integer, Long> getSharpnessPercentTimed(Bitmap bitmap) {
        long start = System.currentTimeMillis();
        int result = getSharpnessPercent(bitmap);
        long elapsed = System.currentTimeMillis() - start;
        return new Pair<>(result, elapsed);
    }

    /**
     * Unlike the resize, this catches OutOfMemoryError as well and leaves the input bitmap
     * untouched, returning null on failure.
     */
    public static Bitmap thresholdBitmap(Bitmap bitmap) {
        ZMiniCard zmc = null;
        try {
            zmc = new ZMiniCard();
            return zmc.threshold(bitmap);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        } finally {
            if (zmc != null) {
                zmc.release();
            }
        }
        return null;
    }

    /**
     * The range 1.25 to 1.75 is inclusive at both ends. A 1.6 ratio passes, while 1.8 fails for
     * every card type.
     */
    public static boolean isValidAspectRatio(float aspectRatio, ZMiniCard.CardType cardType) {
        return ((aspectRatio >= 1.25) && (aspectRatio <= 1.75));
    }
}
