// Stand-in for Forge's SimpleChannel: a send encodes the message with its id, decodes it and runs its handler; every delivery is recorded.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Registration<M>(int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    /** A delivered message; the target is null for messages to the server. */
    public record Sent(ServerPlayer target, Object message) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();
    private final Map<Integer, Registration<?>> byId = new HashMap<>();
    public final List<Sent> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    public int idOf(Class<?> type) { return byClass.get(type).id(); }

    /** "id class" for each registered message. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        byClass.forEach((type, reg) -> lines.add(reg.id() + " " + type.getName()));
        lines.sort(null);
        return lines;
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) { deliver(target.player(), message); }

    public <M> void sendToServer(M message) { deliver(null, message); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(ServerPlayer target, M message) {
        Registration<M> reg = (Registration<M>) byClass.get(message.getClass());
        if (reg == null) {
            sent.add(new Sent(target, message));
            return;
        }
        // The message is encoded, decoded and handed to its handler within this call, with no
        // connection, whereas Forge sends the bytes to the other side and runs the handler there.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(reg.id());
        reg.encoder().accept(message, buf);
        Registration<M> read = (Registration<M>) byId.get(buf.m_130242_());
        M decoded = read.decoder().apply(buf);
        sent.add(new Sent(target, decoded));
        // The context carries the direction the message was registered with, not the way it was
        // sent, whereas Forge's context reports the direction it actually arrived in.
        NetworkEvent.Context context = new NetworkEvent.Context(read.direction());
        read.consumer().accept(decoded, () -> context);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            Registration<M> reg = new Registration<>(id, direction, encoder, decoder, consumer);
            byClass.put(type, reg);
            byId.put(id, reg);
        }
    }
}
