/*
 * Part of the shop server stand-in: the one in-memory model that every answer is computed from.
 * Tables of rows (field -> text), seeded from seed.tsv and then each area's seed-*.tsv: "[table]"
 * starts a table (or goes on with one an earlier file started), its next line names the fields,
 * each further line is a row; fields are separated by tabs; "#" starts a comment.
 */
package shopserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Model {
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    private final Map<String, List<String>> fields = new LinkedHashMap<>();

    static Model load(Path folder) throws IOException {
        Model m = new Model();
        List<Path> seeds = new ArrayList<>();
        seeds.add(folder.resolve("seed.tsv"));
        try (DirectoryStream<Path> areas = Files.newDirectoryStream(folder, "seed-*.tsv")) {
            for (Path p : areas) seeds.add(p);
        }
        Collections.sort(seeds.subList(1, seeds.size()));
        for (Path seed : seeds) m.read(seed);
        // a field that a later file adds starts empty in the rows before it
        for (Map.Entry<String, List<String>> t : m.fields.entrySet()) {
            for (Map<String, String> row : m.table(t.getKey())) {
                for (String f : t.getValue()) row.putIfAbsent(f, "");
            }
        }
        return m;
    }

    private void read(Path seed) throws IOException {
        String table = null;
        List<String> header = null;
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                table = line.substring(1, line.indexOf(']'));
                header = null;
                table(table);
                continue;
            }
            String[] cells = line.split("\t", -1);
            if (header == null) {
                header = new ArrayList<>();
                for (String c : cells) header.add(c.trim());
                List<String> known = fields.computeIfAbsent(table, k -> new ArrayList<>());
                for (String f : header) if (!known.contains(f)) known.add(f);
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.size(); i++) {
                row.put(header.get(i), i < cells.length ? cells[i] : "");
            }
            tables.get(table).add(row);
        }
    }

    public synchronized List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose fields equal the given values (alternating field, value). */
    public synchronized List<Map<String, String>> where(String table, String... fieldValues) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                if (!fieldValues[i + 1].equals(row.get(fieldValues[i]))) {
                    match = false;
                    break;
                }
            }
            if (match) out.add(row);
        }
        return out;
    }

    public synchronized Map<String, String> find(String table, String... fieldValues) {
        List<Map<String, String>> rows = where(table, fieldValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row with the next free numeric id; every field of the table starts empty. */
    public synchronized Map<String, String> insert(String table, String... fieldValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String f : fields.getOrDefault(table, new ArrayList<>())) row.put(f, "");
        long max = 0;
        for (Map<String, String> r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(r.get("id")));
            } catch (NumberFormatException | NullPointerException ignored) {
                // rows without a numeric id don't take part in numbering
            }
        }
        row.put("id", String.valueOf(max + 1));
        for (int i = 0; i < fieldValues.length; i += 2) row.put(fieldValues[i], fieldValues[i + 1]);
        table(table).add(row);
        return row;
    }
}
