package renterix.me.lib.domain;

/**
 * A row of the local database; the DAOs and caches use it only as a type argument.
 */
public class UploadStatus {
}
