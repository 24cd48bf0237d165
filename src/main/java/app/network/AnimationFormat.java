/*
 * Lists the animation formats; each carries its file extension with the dot, which toString
 * returns.
 */
package app.network;

public enum AnimationFormat {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    AnimationFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return extension;
    }
}
