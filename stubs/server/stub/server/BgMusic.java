// Stand-in for the app server's background music api (not served): a few tracks whose sound files the Store keeps and serves, listed a page at a time.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

/**
 * api/Music/getMusicList. At start the server stores one short tone (a WAV file) per track.
 */
class BgMusic {

    private static final int RATE = 8000;

    private final Store store;
    /**
     * The server's own address, ending with "/": the app downloads a track by its full address.
     */
    private final String address;

    BgMusic(Store store, String address) {
        this.store = store;
        this.address = address;
        add("晨光", 262);
        add("海风", 330);
        add("星空", 392);
    }

    private void add(String name, int hertz) {
        String file = store.saveFile(name + ".wav", tone(hertz, 2));
        store.music.add(new Store.Music(name, "知心人", file));
    }

    /**
     * A mono 16-bit WAV file of a sine tone.
     */
    private static byte[] tone(int hertz, int seconds) {
        int samples = RATE * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * hertz * i / RATE)));
        }
        return wav.array();
    }

    /**
     * api/Music/getMusicList (page_size, page_num from 1): that page of the tracks (BgmBean.DataBean).
     */
    ServerStub.Reply list(Map<String, String> form) {
        int size;
        int page;
        try {
            size = Integer.parseInt(form.get("page_size"));
            page = Integer.parseInt(form.get("page_num"));
        } catch (NumberFormatException e) {
            return ServerStub.Reply.fail("参数错误");
        }
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(store.music.size(), page * size); i++) {
            Store.Music music = store.music.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("music_name", music.name);
            item.addProperty("singer", music.singer);
            item.addProperty("music_url", address + music.file);
            data.add(item);
        }
        return ServerStub.Reply.ok("获取成功", data);
    }
}
