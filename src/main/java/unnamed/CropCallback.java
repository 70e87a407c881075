package unnamed;

/**
 * What CropRequest.setCallback takes. The crop's result comes back through onActivityResult
 * (request 69), so there is nothing to call here.
 */
public final class CropCallback {
}
