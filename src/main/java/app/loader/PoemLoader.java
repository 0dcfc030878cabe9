/*
 * Parses the bundled encrypted song list on a worker thread and hands the result to the activity.
 * run decrypts one of two XML resources with the cipher from the activity's PoemConfig. It turns
 * each node element into a SongEntry and posts the list to the activity's handler as message 4097.
 * The activity's poemConfig must be set before run starts, since it is read first.
 */
package app.loader;

import android.os.Message;

import app.assets.PoemConfig;
import app.log.AppLog;
import app.model.SongEntry;

import com.pelmelix.poetry.SongActivity;

import java.io.IOException;
import java.util.ArrayList;

import javax.crypto.CipherInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PoemLoader implements Runnable {
    public final SongActivity activity;

    public PoemLoader(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppLog.info("Thread loadData start");

        PoemConfig config = activity.poemConfig;
        AppLog.info("DataLoader::getList");
        ArrayList<SongEntry> lTempList = new ArrayList<>();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // variant 1 selects the traditional-Chinese data file
            NodeList nodes = factory.newDocumentBuilder()
                    .parse(config.variant == 1
                    ? new CipherInputStream(config.getClass().getClassLoader()
                    .getResourceAsStream("com/example/data/songci300_tw.xml"), config.cipher)
                    : new CipherInputStream(config.getClass().getClassLoader()
                    .getResourceAsStream("com/example/data/songci300.xml"), config.cipher)).getElementsByTagName("node");
            // getElementsByTagName matches node elements at any depth and in document order, so
            // the list keeps the file's order.
            int length = nodes.getLength();
            for (int i = 0; i < length; i++) {
                Element element = (Element) nodes.item(i);
                // id, auth and date come from attributes, which DOM returns as empty strings when
                // absent. The other six values come from the text of the first child element with
                // each tag.
                SongEntry entry = new SongEntry(element.getAttribute("id"),
                        element.getElementsByTagName("title").item(0).getTextContent(), element.getAttribute("auth"),
                        element.getAttribute("date"), element.getElementsByTagName("type").item(0).getTextContent(),
                        element.getElementsByTagName("content").item(0).getTextContent(),
                        element.getElementsByTagName("y").item(0).getTextContent(),
                        element.getElementsByTagName("z").item(0).getTextContent(),
                        element.getElementsByTagName("s").item(0).getTextContent());
                lTempList.add(entry);
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Exceptions above are only printed, so execution always reaches here. The handler gets
        // whatever entries were built, possibly none.
        AppLog.info("Poem size:" + lTempList.size());

        Message message = activity.handler.obtainMessage(4097);
        message.obj = lTempList;
        // sendMessage queues the list to the handler's looper, so the activity consumes it on that
        // thread rather than this one.
        activity.handler.sendMessage(message);
    }

}
