/*
 * Uploads a local file and yields the resulting ChatFile as a single result.
 */
package lanlerel.momentum.app.domain.chat;

import io.reactivex.Single;

import java.io.File;

public interface ImageUploadingRepository {
    Single<ChatFile> uploadFile(final File file);
}
