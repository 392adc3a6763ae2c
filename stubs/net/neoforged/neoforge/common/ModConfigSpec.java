// Stand-in for NeoForge's ModConfigSpec: typed, commented, range-checked config entries kept in a TOML file.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

/**
 * A fixed list of config entries, made by a {@link Builder}. Each entry answers its default until
 * {@link #load(Path)} reads a value for it from a TOML file.
 */
public class ModConfigSpec {

    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Reads every entry from {@code file}. A missing file is created, with its parent directories,
     * holding every entry's comments and default. In an existing file, each entry that is missing,
     * of the wrong type or out of range is put back to its default, and the file is then written
     * again with all comments. Keys the spec does not define are dropped on such a rewrite.
     */
    public void load(Path file) {
        try {
            if (Files.notExists(file)) {
                for (ConfigValue<?> value : values) {
                    value.reset();
                }
                save(file);
                return;
            }
            UnmodifiableConfig read;
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                read = new TomlParser().parse(reader);
            }
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                if (!value.accept(lookup(read, value.path))) {
                    corrected = true;
                }
            }
            if (corrected) {
                save(file);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not load config file " + file, e);
        }
    }

    /** Walks the path table by table; answers null when any step is missing or not a table. */
    private static Object lookup(UnmodifiableConfig config, List<String> path) {
        Object current = config;
        for (String key : path) {
            if (!(current instanceof UnmodifiableConfig table)) {
                return null;
            }
            current = table.get(List.of(key));
        }
        return current;
    }

    private void save(Path file) throws IOException {
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            out.set(value.path, value.get());
            out.setComment(value.path, value.commentText());
        }
        Files.createDirectories(file.toAbsolutePath().getParent());
        Files.writeString(file, new TomlWriter().writeToString(out), StandardCharsets.UTF_8);
    }

    /**
     * Collects entries in definition order. {@link #comment} applies to the next define;
     * {@link #push} and {@link #pop} open and close a section, which becomes a {@code [table]} in
     * the file and a dotted prefix of the entry paths.
     */
    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> section = new ArrayList<>();
        private List<String> pendingComment = List.of();

        public Builder() {
        }

        public Builder comment(String... lines) {
            pendingComment = List.of(lines);
            return this;
        }

        public Builder push(String name) {
            section.addAll(split(name));
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, takeComment(), min, max));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, takeComment(), min, max));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, takeComment()));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(section);
            full.addAll(split(path));
            return List.copyOf(full);
        }

        private List<String> takeComment() {
            List<String> comment = pendingComment;
            pendingComment = List.of();
            return comment;
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }
    }

    /** One entry: its dotted path, default, comment lines and current value. */
    public abstract static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final List<String> comment;
        private T value;

        private ConfigValue(List<String> path, T defaultValue, List<String> comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.value = defaultValue;
        }

        /** The value read by the last load, or the default before any load. */
        public T get() {
            // NeoForge throws IllegalStateException when the value is read before its config is
            // loaded; this stub answers the default instead.
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** Changes the value in memory only; it must be one that a load would accept. */
        public void set(T newValue) {
            T checked = convert(newValue);
            if (checked == null) {
                throw new IllegalArgumentException("Invalid value " + newValue + " for " + dottedPath());
            }
            value = checked;
        }

        /** Answers the raw file value as a T, or null when it is missing, mistyped or out of range. */
        abstract T convert(Object raw);

        /** The extra comment line describing the allowed values, or null. */
        String rangeComment() {
            return null;
        }

        /** Takes a raw file value; answers false when the default had to be used instead. */
        private boolean accept(Object raw) {
            T converted = convert(raw);
            value = converted != null ? converted : defaultValue;
            return converted != null;
        }

        private void reset() {
            value = defaultValue;
        }

        private String commentText() {
            List<String> lines = new ArrayList<>(comment);
            String range = rangeComment();
            if (range != null) {
                lines.add(range);
            }
            if (lines.isEmpty()) {
                return null;
            }
            StringBuilder text = new StringBuilder();
            for (String line : lines) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(' ').append(line);
            }
            return text.toString();
        }

        private String dottedPath() {
            return String.join(".", path);
        }

        @Override
        public String toString() {
            return dottedPath() + " = " + value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        private DoubleValue(List<String> path, double defaultValue, List<String> comment, double min, double max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Double convert(Object raw) {
            if (!(raw instanceof Number number)) {
                return null;
            }
            double d = number.doubleValue();
            return min <= d && d <= max ? d : null;
        }

        @Override
        String rangeComment() {
            // NeoForge writes "Range: > min" when max is the type's largest value; this stub
            // always writes both ends.
            return "Range: " + min + " ~ " + max;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        private IntValue(List<String> path, int defaultValue, List<String> comment, int min, int max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer convert(Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long || raw instanceof Short || raw instanceof Byte)) {
                return null;
            }
            long l = ((Number) raw).longValue();
            return min <= l && l <= max ? (int) l : null;
        }

        @Override
        String rangeComment() {
            return "Range: " + min + " ~ " + max;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        private BooleanValue(List<String> path, boolean defaultValue, List<String> comment) {
            super(path, defaultValue, comment);
        }

        @Override
        Boolean convert(Object raw) {
            return raw instanceof Boolean b ? b : null;
        }
    }
}
