// Stand-in for the gun mod's AttachmentItem: category, groups and features of an attachment.
package com.vicmatskiv.pointblank.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vicmatskiv.pointblank.attachment.Attachment;
import com.vicmatskiv.pointblank.attachment.AttachmentCategory;
import com.vicmatskiv.pointblank.attachment.AttachmentHost;
import com.vicmatskiv.pointblank.feature.Feature;
import com.vicmatskiv.pointblank.feature.FeatureBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AttachmentItem extends net.minecraft.world.item.Item implements Attachment, AttachmentHost {
    private final String name;
    private final AttachmentCategory category;
    private final Set<String> groups;
    private final List<Feature> features;

    public AttachmentItem(Properties properties, String name, AttachmentCategory category, Set<String> groups, List<Feature> features) {
        super(properties);
        this.name = name;
        this.category = category;
        this.groups = groups;
        this.features = features;
    }

    public String getName() { return name; }

    public AttachmentCategory getCategory() { return category; }

    public Set<String> getGroups() { return groups; }

    public List<Feature> getFeatures() { return features; }

    @Override
    public Collection<Attachment> getDefaultAttachments() { return List.of(); }

    public static class Builder extends ItemBuilder<Builder> {
        private String name;
        private AttachmentCategory category;
        private final Set<String> groups = new LinkedHashSet<>();
        private final List<FeatureBuilder<?, ?>> features = new ArrayList<>();

        public Builder withName(String name) { this.name = name; return this; }

        public Builder withCategory(AttachmentCategory category) { this.category = category; return this; }

        public Builder withGroup(String... groups) { this.groups.addAll(List.of(groups)); return this; }

        public Builder withFeature(FeatureBuilder<?, ?> feature) { this.features.add(feature); return this; }

        @Override
        public String getName() { return name; }

        @Override
        public Builder withJsonObject(JsonObject obj) {
            name = obj.get("name").getAsString();
            category = AttachmentCategory.valueOf(obj.get("category").getAsString());
            if (obj.has("groups")) for (JsonElement g : obj.getAsJsonArray("groups")) groups.add(g.getAsString());
            return this;
        }

        @Override
        public AttachmentItem build() {
            List<Feature> built = new ArrayList<>();
            for (FeatureBuilder<?, ?> f : features) built.add(f.build());
            return new AttachmentItem(new Properties().m_41487_(1), name, category, Set.copyOf(groups), built);
        }
    }
}
