// Stand-in for the loader's config spec: reads and writes its values in a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public record ModConfigSpec(List<ConfigValue<?>> values) {
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) value.load(config);
            config.save();
        }
    }

    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        /**
         * The comment stays set for every later define until it is changed, unlike the loader's
         * builder, which applies a comment to the next value only.
         */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, Boolean.class::isInstance);
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(), name, defaultValue, defaultValue.getClass()::isInstance);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, Predicate<Object> valid) {
            value.path = String.join(".", sections) + "." + name;
            value.defaultValue = defaultValue;
            value.comment = comment;
            value.valid = valid;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        String path;
        T defaultValue;
        String comment;
        Predicate<Object> valid;
        private T value;

        /**
         * This gives null until load has run, unlike the loader's spec, which throws when a value
         * is read before loading.
         */
        public T get() {
            return value;
        }

        @SuppressWarnings("unchecked")
        private void load(CommentedFileConfig config) {
            // A comment is written only when a value is reset to its default; a valid value keeps
            // whatever comment the file has.
            if (!valid.test(config.get(path))) {
                config.set(path, defaultValue);
                config.setComment(path, comment);
            }
            value = (T) config.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class IntValue extends ConfigValue<Integer> {}
}
