package br.com.lanbemex.vendaweb.bs;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one pair of strings, a key in the field cielo and an amount in the field valor, and the
 * static table built by preencheCieloPM. Neither field is parsed or checked, so any text,
 * including null, is accepted and returned unchanged by the getters.
 */
public class PassaroMarromCielo {
    /**
     * Key of the pair. In the built-in table every key has the 8-4-4-4-12 hexadecimal UUID layout
     * in lower case. Code that compares keys as text depends on that case and on the hyphens,
     * because String equality is exact.
     */
    String cielo;
    /**
     * Amount kept as decimal text with a dot separator, never as a number. For example, "114.45"
     * or "47". A reader must parse it, and an entry that cannot be parsed fails only at that
     * point. Parsing "29.1" with new BigDecimal gives scale 1, while "29.10" would give scale 2.
     * BigDecimal.equals treats those as different, and compareTo treats them as equal.
     */
    String valor;

    /**
     * Stores both arguments as given. Nothing is trimmed or normalised, so two instances are equal
     * in content only if the strings match exactly. The class does not override equals or
     * hashCode, so instances compare by identity.
     */
    public PassaroMarromCielo(String cielo, String valor) {
        this.cielo = cielo;
        this.valor = valor;
    }

    /**
     * Builds the fixed key-to-amount table and returns it as a new mutable ArrayList on every
     * call. A caller may add, remove or change entries without affecting later calls. Each call
     * costs a full rebuild of every entry, so a caller that looks up often should keep the result
     * rather than call this repeatedly. The result is a list, not a map, so a lookup by key is a
     * linear scan. If a key were ever entered twice, a scan that stops at the first match would
     * return the earlier entry only.
     */
    public static List<PassaroMarromCielo> preencheCieloPM() {

        // Capacity is left at the default, so the list grows by resizing while the entries are
        // added. This affects only speed, not content.
        List<PassaroMarromCielo> lsPassaroPassaroMarrom = new ArrayList<>();

        // Entries are added in ascending text order of the key, from the "00" prefix up to the
        // "ff" prefix. Keeping that order makes a duplicate key sit next to its twin, where it is
        // easy to spot. It also leaves the list ready for a binary search by key, but only if the
        // search uses the same String ordering and the order is kept when rows are added. Amounts
        // repeat freely across different keys. For example, "82.5" appears here and again further
        // down, so an amount alone does not identify an entry.
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("00d66a0a-b0e1-44e8-b1ae-155e5d819586",  "82.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("018db327-8c89-4980-9ef5-5f1b909494b0",  "114.45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("01b5d9a4-e255-4614-adc7-a18b591a930b",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("01e95f30-ef22-4872-8d10-abd1bfffc886",  "29.1"));
        // An amount may have no decimal part, as in "47". Code that formats or compares these
        // strings directly, instead of parsing them, must not assume a dot is always present.
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("02ce9b83-90e2-4f77-8fc1-35db68bc3600",  "47"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("04c92b28-cd0a-46d9-95e1-8a8a440d2aa5",  "61.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("06c80049-f7af-4405-92cd-5b6412d6a36c",  "30.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("08091ed8-2b59-4219-b853-aa4ccc643a32",  "58.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("0a765703-77ac-4195-bff5-744d67bd3a40",  "82.15"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("0c4e2ca4-bb35-4951-b19d-5dd3993602c3",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("0c86800b-a5ab-4ad1-8073-490481cc52bb",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("0c91d236-155c-424b-91b0-94d496b469b6",  "54.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("0ec4fd49-8e1b-485a-a5ca-cd5f9f099db5",  "33.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("0f2068df-1a45-4c00-ba2b-3253b5b9f29c",  "29.15"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("0fc028eb-517b-4b5c-802b-7c5da6dab891",  "21.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("109f67e6-d39f-4500-9953-72cb8a20ae02",  "32.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("111c9379-943e-4782-98f0-12c0938ed17d",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("112bee74-7d3d-4db4-a390-acb87a1e72c7",  "48.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("12458e8e-2a79-43ae-8481-a24437eff799",  "48.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("13230565-4aae-4f51-a274-591567c97bb3",  "65.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("137a50a1-fc2f-4485-b4ba-77abcb02ce84",  "125.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("1394475b-3a5e-4394-9414-a6063be0888c",  "49.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("144e0b5f-f167-467d-ab9a-d31cba804d39",  "76"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("155cc36d-9fcc-4e65-9209-af0d66578e45",  "61.65"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("1603c959-b11d-4016-bf70-3dc3ebad48e6",  "12.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("16127000-90cb-438b-8e91-c187d9cc327a",  "52.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("16c6adc1-1413-448b-aee7-b9d0b90396e4",  "68.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("171cdcba-c632-4a1b-b8dd-cc804131ae01",  "41.25"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("18f24e1a-5a5e-475d-b049-d0bb85692c13",  "22.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("196ae035-9bff-4a33-8240-cd436cf389a1",  "29.1"));
        // This is one of the largest amounts in the table, and the same value "206.3" appears
        // under three different keys. Any check that expects amounts to be unique per entry would
        // fail on it.
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("1dcf5455-55e4-418c-be41-5e6393866477",  "206.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("1e2c0449-2be9-47f3-8a2b-8d37fddb78e9",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("1e83b507-212f-4e20-a937-37831e258d42",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("1f368442-06d5-4251-b6cc-6e948e02f8eb",  "51.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("20bd9d32-cbe3-459d-adb1-b026f34d9b82",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("229f4f81-9ddb-4b14-b663-7b87471c6c6c",  "46.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("22e57110-2e2e-402d-bed1-a3cc92d9ea64",  "49.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("23e3dc32-79a5-4191-bf69-23070e6e3ac9",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("25557ed7-aa50-4ef3-b833-543dd9b6dc9a",  "12.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("25fb4e76-895e-4eff-ad94-5a1992ab1db4",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("265db79a-71fb-472f-8429-c4edfbf1ef19",  "120.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("27c16429-cf47-4aff-a264-0a506acc1771",  "22.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("27f4411d-2f68-46c1-92fe-a51be23bbd80",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("2911f5ac-41b9-4f9d-8acc-ff04217ba5aa",  "60.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("292a7cfd-24f2-4031-a89d-c24ad314c0a2",  "43.65"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("2d8001ee-78d6-416c-a5cf-8798ea53e302",  "49.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("2e184e58-3bf4-41a9-8634-985ea667c063",  "20"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("2e57adbc-55a6-4b57-86d7-8f0274130fc3",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("2e8c2680-4d7b-486a-b6b1-5ce6675eb602",  "28.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("30543d29-e6e7-4281-a3de-b0399e8ebf41",  "40.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("30917d1e-8e3a-4f0e-a613-e46f9beaf6da",  "45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("3179f951-5eed-436d-85b7-d9c53dab1fd6",  "49.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("328ec769-d976-4446-9c4c-5822ac646c3e",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("337ef119-ee4c-44a6-9924-2271cdec5496",  "58.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("36f13453-d718-4751-9623-7f0c15d7468b",  "106.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("3776cd99-1715-4c88-9dfb-d291f1b78dee",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("3b7cd401-3388-4e03-9cfa-087a91edeef8",  "49.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("3c45caa8-9672-408b-9fb9-552c3e5ebe3a",  "49.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("3cc2c36c-2d82-4a8e-a485-e4bd032a3eb2",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("3dec4a00-c159-43de-a203-6179e1b0bf37",  "29.15"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("3e1567cf-d433-4398-8469-3f1693b0b879",  "69.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("3e7ee82d-4818-44cb-9c7f-dd4215a1d657",  "43.25"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("3f597358-564f-4b8e-ae1b-a7db1a11bf96",  "42"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("41d0011d-defc-4645-bd35-111810c30aa2",  "150.15"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("429a2ecb-e63c-4592-82ad-e39ee20d72d8",  "41.25"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("43852ca3-3eaa-4ed6-b214-cfd791962b02",  "61.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("43f05bf2-a111-4c2f-a377-cb840233301b",  "116.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("43f86a09-9b10-4c53-8b85-adc229307593",  "37.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("457ae166-08d8-44bf-ba90-4939a6a5545c",  "61.65"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4645598a-67bd-40fe-836e-c6c8c1691ed5",  "50.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("471879b3-d666-4e51-9098-42d739ca987f",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("476c3671-25af-44da-8ea6-a7e04965582c",  "49.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4832627c-79ba-4664-a37d-3b264d073776",  "44.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("488fedfd-81c0-4d6f-a463-4eda5e6c2110",  "32.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("48a94665-7e73-4ea7-9d06-21664fd621bd",  "41.25"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("48c9fe39-f1d3-4961-9558-c4a78b01713a",  "106.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("48d300b6-3636-4278-adf0-d4ce82e6f731",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4a3fe55f-60b2-4090-a74f-dac8128dffbe",  "33.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4a5fa219-7573-43f0-a38a-01694d01cf35",  "100.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4b36bff6-23b1-429f-bbc6-280e8f6ed9b0",  "29.15"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4b6808d3-4770-4358-8937-0941f0cd6cb1",  "98.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4c8455c1-efad-4101-9779-1c5c0405a426",  "61.65"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4d80f1a9-8cb6-44a9-a475-7829a5e4529c",  "49.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4dea32cc-7afc-40dc-9cc5-827c15e5367a",  "65.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4ee846eb-2aa2-4d35-9fad-05099f9999aa",  "103.15"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("4fd6388f-a8dd-46a4-a073-d3a609495408",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("50209cec-dc45-4548-b19b-456017bcc143",  "38.45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("504dd7f4-f3b1-48ae-9f2f-402a7a5aa0e6",  "206.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("527843ff-637f-4094-9bf2-ddce21a146cb",  "136.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("52ecce78-3411-4fce-b2a5-919f455b16d0",  "33.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("53065f8e-745b-4c39-84e9-a33aef1c9120",  "58.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("543719d6-3469-4782-bb3b-c34462645490",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("55562f24-0c70-47b2-89a1-0580a11d5db2",  "49.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("55a2c5e2-675f-4314-8d3b-cf082ad4593d",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("55b3f8a8-348f-4cb6-a6ea-44782eecd1d3",  "59.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("55f1b0c0-b20e-4e20-aac9-e9e713363c9e",  "30.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("5674d493-188b-41cc-8719-dc585af63a98",  "18.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("568a7d04-5854-4fe5-86d3-1aca98a83b83",  "52.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("572cfdff-be7f-4665-84d9-a48b19caf569",  "58.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("575d6571-d276-41d3-94aa-e27128b471c4",  "82.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("5aa09c33-50d1-4ec5-82a3-f693d72e11ae",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("5ceca072-6314-4a63-a556-379d57d6eeec",  "102.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("5dd95d6a-5de7-4e2b-a8c8-4e0db15e8d49",  "49.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("5e9bd0ca-93c3-447a-9cc9-41129e0e2310",  "13.65"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6147b386-a2cd-4000-b189-e2144890bc64",  "52.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6197cc96-ba42-4f3b-b163-569db55629ea",  "49.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("61e97da2-0711-4618-8beb-715ee33f0480",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("61f8b5fc-8a0b-409c-9e6b-5bd06e58791b",  "121.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6329b641-2887-43a8-813c-61101e374e5f",  "99.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("63ab74dd-cddb-4f9f-9d42-57dc855cbf5c",  "59.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("647cef4e-13a7-465b-9402-76766241e21e",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("64935310-ede7-4331-995a-77500861bb5f",  "45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("64a677e2-7118-40d9-990d-164566689532",  "39.25"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("64e6c078-01fd-4e39-ac92-47e0ba509091",  "38.45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("652cbe7c-774d-41bf-bc6e-f4244d8d944b",  "112.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("656efe40-93b7-4728-a209-ee7ec13f8011",  "213.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("65df369e-b98a-4024-9cee-1a85714fc34f",  "140.25"));
        // "385.8" is the largest amount in the table. The smallest is "12.75". Every amount shown
        // is positive, has at most two decimal places, and ends in 0 or 5 in the second place when
        // it has one. Code that relies on that range or that precision must be revisited if new
        // rows break it.
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6609b443-cca9-4f87-bd2e-4722fe75d09e",  "385.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6653beed-a17a-4f09-9554-4100ef0a866a",  "46.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("66eb0688-f44b-4bf4-a6bf-a2204282a073",  "58.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("67107af7-85a8-4f40-9824-e1b7955d7309",  "81.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("679e42e2-9d87-47e7-abe6-6c16dff560b2",  "50.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("68911720-c944-4dd5-ac9c-b5546d1fef85",  "77.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("692727a9-5e7c-44b3-967b-368bfe184ebb",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("69f134bf-9c0c-407b-95c8-6d54e35e511f",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6a2492d7-45a3-4c00-8a27-acf09d5a12df",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6ad4f6cb-ac9f-4c63-9ffe-2070b214aa74",  "67.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6dc4feb6-42a1-440a-9286-30251dcbf39b",  "21.35"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6dccd4cc-06d3-4912-b32b-0ea8f28a1014",  "22.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6e3f7afe-e374-4d33-864e-ce33e8227ab5",  "45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6e79a41b-20b3-4bd7-89ad-70a4423a37e3",  "22.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("6f661ac9-7529-4c8b-85bc-c75933d0e1c9",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("708d726d-db95-41bb-8949-8348a871ea24",  "43.65"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("714f0b16-39de-410d-b365-4671f9af70f4",  "58.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("71e0bc1f-6c83-4aec-b52e-9def0cced542",  "55.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7267dd0d-1427-4d3f-8764-7ba4ac48936f",  "41.25"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("73b2bc99-c52b-4d68-90a9-d12ec3f4c7b9",  "46.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("73bd50fd-0396-40fc-817c-5b3699bda0f7",  "59.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("75254df1-a7b8-49e7-b349-6df5604ec1c1",  "49.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("76631812-8228-4be6-a8f9-7148ae953cb2",  "123.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("772e21a8-5b44-4703-9dfd-0d095a70dd24",  "30.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("77a50a35-7b81-413b-be92-76d5297b982a",  "99.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("783e4323-9a2f-47c3-b462-98af1ee69a59",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("79115abe-1ec6-4a38-abc9-679b4b70a579",  "103.15"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7934619e-ddae-4326-924e-a4fceaf00296",  "64.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("79520a19-f3e1-41b9-8266-4ffed44e5766",  "45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7a307fe0-32a7-4952-9446-96319c765e29",  "61.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7a57a0a2-4ae0-42a5-aa60-306903f321b1",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7c8c6c93-e6ba-47db-ac84-74f30ccdb225",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7cdbd311-4fda-4269-8dc8-629b7db85013",  "52.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7dd02657-a6e6-44b3-b3d9-5536aa849afa",  "60.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7df94be5-8fd6-410a-9cd1-076fa0b09ed2",  "37.35"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7e02e379-5eb5-413b-8fa4-cfae6fca28ed",  "38.45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7f4501b3-323a-4cae-889b-b90ab38aaff3",  "158.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7f615ede-3913-455a-94f7-5391ddfc2df6",  "21.35"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7f6c708f-4e80-44b0-af1e-dc4bf7b3a756",  "52.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("7fcb96b6-dc36-4f4b-a860-9b636a87338c",  "40.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("808c4507-473b-4016-ba54-179f3711efc1",  "52.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("80d746c2-6748-4216-811a-46b12beb1019",  "49.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("82d76e3f-78e7-49dc-a927-febb0599c863",  "54.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("83270ec7-147e-4060-bdc2-b85a4e8a94db",  "49.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("83ca942e-d4d7-414c-bd80-dcabe89fc94f",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("845df9e1-8e7e-4794-9fe7-6e3c76ff894e",  "79.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("849e3f18-ff3c-4fba-b133-a32aead47fee",  "61.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("84c01bc6-f705-47a5-8c47-100b646da8da",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("85501cf3-db37-4f78-b553-28b581e84056",  "51.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("85cc6af2-7ce6-4bf1-921f-167022b49f14",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("861fc73a-d7a9-4882-9417-0f7fc765c9df",  "156.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("8632a9bf-583a-4f7e-ad6d-65ef4a918a1e",  "33.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("8659f45e-d52d-4762-aad4-09e7d3d7757c",  "45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("87081af8-23ae-4726-ac0e-674c8e119244",  "21.35"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("87247436-cdbd-4f42-a6f6-d30b23cd61a6",  "64.25"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("87e18d3e-8013-4e29-932f-9fe5172c15a1",  "40.15"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("89ccb8f5-1920-4ba7-a19d-7c011aa8d46c",  "30.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("8a00a725-df88-4eaf-be78-fbd52e649530",  "65.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("8a5e6179-dea7-42d2-9540-4cd8f5c618be",  "44.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("8a79550f-2f86-4316-bbd4-ed0239d70c96",  "21.35"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("8b49e2f0-9cdb-419d-b25d-97ec3972e37f",  "76.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("8cd741df-267d-43af-808c-9449fa4b81d4",  "36.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("8cf3c86e-2d3a-4873-92a5-212964ad620a",  "87.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("8da3d5ab-e9cf-49e9-ae2c-3709d3206e54",  "28.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("8ea47d7b-3bf3-4828-8fe5-eb5fa0064417",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("906ffeae-ee19-470c-bbae-4bb8dac78e07",  "176"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("910d7669-fdab-4290-a61d-81b16e3c8c5c",  "49.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("91f14a1b-c4db-4636-a429-d52fecf974cb",  "30.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("920543dc-143d-493d-be46-b390cdd15dd1",  "30.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("92af954c-20db-4ab2-acb1-4c73c557fa32",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("934cc054-8d37-46fe-a322-0731e47daada",  "30.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9386a18d-babf-41a5-a4c6-ffe8679320a5",  "59.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("94cf43e8-60ad-4b8f-a05e-143a5dc11a5f",  "22.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("94eea41f-2f77-4d3e-b530-11cf01c622cc",  "45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("950e2d69-b981-4d2b-b4ea-2715a6dcbf40",  "106.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9523a79b-5868-43ae-9cfe-93c9c4c1cb94",  "103.15"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("952f6a78-4e24-449a-adbd-a56682e4cced",  "60.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("96419f67-6470-4ec7-a2ac-27193a76c41f",  "61.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("98012a6d-52de-44b1-9f80-a4826d732aa7",  "33.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("99362a2c-b2fc-4011-8809-a1430d7a401d",  "49.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9954db42-e790-4470-8e6a-03819d839283",  "99.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("995e5135-c5d8-4c7c-8241-ccebdc58b75e",  "38.45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9a7979c0-fd3a-4451-bf0c-48fea5dee830",  "31.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9ad9cc2f-993d-475c-8aa8-e715cdc814e9",  "84"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9b869807-6318-48ed-b3cb-73a28a3600dc",  "58.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9c39fc64-bd86-4087-ac7d-90d79e970fa1",  "43.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9cd41861-e579-410d-aea8-794ff69b564d",  "114.45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9d2c7821-8c56-41dc-9710-54f2f950f68b",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9d35c19b-d2d5-485b-83bd-c1ae1e103c04",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9d49e0c5-a7e0-48fe-9ffb-7779d81e1fda",  "12.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9da94f9c-866f-4d91-adf5-a7ef0f371fcd",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9eb9a6b5-698a-4169-99d2-e2a4a34d85f9",  "49.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9efb9fa1-bb07-4a4b-b2b1-f78e978345c7",  "55.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("9f2e477d-cb2b-451c-80ee-49cf84de1a20",  "154.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a0456086-07d2-44ff-8cfb-8a66fb1b2469",  "121.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a0d675a5-4409-43c9-82c1-78777d51ebaf",  "79.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a13655df-81c0-4731-b369-3b948f731f1b",  "49.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a1423550-fc50-4c1b-a355-9558e9c08b57",  "76.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a154e932-ef53-4366-8bc3-82b5a63ddb83",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a1822723-6884-4d7b-a036-7480a1ab43fe",  "49.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a2d43c87-5800-4f5d-913b-a703946de97f",  "30.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a4d40e1f-3d70-4b17-bfff-7d2690109060",  "79.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a5982051-c9ff-4cf8-9fa2-583a718d4b22",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a635209a-3ac5-4d70-be38-396dbba1765f",  "233.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a6576014-7b11-47b0-be75-a92bc6ff2453",  "206.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a6d88a7a-3daf-44a7-94e1-5970f6867b4f",  "84.45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a7122080-a0bd-4997-a4c8-24add7a82719",  "58.65"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a875dbde-5a45-4344-bcc0-187b46564df0",  "32.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a8ec7b4e-9ec5-4c3d-8d48-71ed90664a11",  "41.25"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a929b3d2-fe06-4a5e-9cc9-56d0cacb9b47",  "27.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("a99f6168-60e5-494e-b746-8160bbb4141f",  "113.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ad2a4ec4-9e2e-42eb-bd4c-8d5db6ae8be5",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("adba48cc-11ea-425f-9d2c-5001f82010fe",  "43.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ae325bef-fa8a-4ced-a872-7bb53dfd0f00",  "87.45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("af028057-f99f-4e51-93b9-0254af8b1af1",  "60.75"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b06922f5-a721-471e-9049-aa938fe82075",  "47.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b1f4a8f2-175f-4936-b1de-0e3123d6b88d",  "47"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b3295cd7-abfd-4802-9c59-f5775dc01e19",  "59.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b3414121-950c-415e-ab32-0f5cc7e72343",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b5c09ef0-9881-4535-a0cf-5dc56ef6fb85",  "58.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b5d484e6-9259-4387-a737-c250a3a2977e",  "30.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b7a9e288-7cce-47ca-a529-8704c4c7e878",  "58.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b7f42830-4bd2-47e6-b534-130192c89534",  "59.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b8229ea1-9fb0-42c3-a635-d2644ac99576",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b8e35ea1-3ad6-49a3-a9ea-8013f6e53d64",  "106.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b968cd15-dd78-4a6d-a716-20645644911a",  "101.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b99da28c-abca-4c98-b5f7-92564034f5c5",  "93.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b9aafd96-fce2-4f64-9045-dcd7e7e6766c",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("b9c6b7dd-ea60-41fb-b669-f74bb9d05f2f",  "55.35"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("badf29f8-4eeb-4621-ac90-e69d09556254",  "33.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("bb680f6f-82e9-49a7-af4d-e26401def116",  "41.25"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("bb6b9d48-c81d-4c80-a492-31649b1a4c42",  "49.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("bb71af04-55b8-45c7-aaa3-48afb44247d9",  "48.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("bd77465d-ec40-4c16-abee-10ee3dac4b54",  "30.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("be50586a-2f41-4164-bb9e-d65ef667dac1",  "50.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c09c8a9d-7611-465f-9426-bacc287a2eda",  "30.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c0cae2c5-3bea-4797-9f5b-57e51985136e",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c0f4e9b9-0f4e-4763-b42a-ae5774776b39",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c1c3dc8d-6165-47a6-95eb-ad4528d3b36d",  "33.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c2295d77-7089-4879-932a-2f5c2b2ccaac",  "59.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c327fe60-6aa9-4732-8bbf-426ef64d2c68",  "21.35"));
        // "12.75" is the only entry with this amount, just below the several "12.8" entries.
        // Rounding to one decimal place would merge it with them. Half-up rounding gives 12.8, and
        // half-even rounding also gives 12.8.
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c50e0447-9259-4534-9f93-8b25e09c6ca1",  "12.75"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c6c7dde4-3146-434e-a51b-a4df4dc02422",  "26.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c6e3748f-0221-4b03-8c13-d44a3aeac7cd",  "52.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c8027c61-0fdf-4218-89d7-a73cc4015472",  "52.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c88f2343-d3b9-473e-a1d5-387aa38a59c2",  "63.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("c92c024f-5179-4709-88f1-9316263ab98d",  "30.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ca185f77-7150-42ec-89d6-4d1ab3990c8b",  "106.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ca3d1dd1-16f6-4a40-bf88-8e2df1f5b34b",  "12.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ca4fac52-4087-401b-96b4-671b306e191a",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cab892ea-f57f-4766-9ff9-3fcc38f87dc5",  "147.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cafe2874-2dff-4dbf-95da-79eebd013699",  "116.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cbaf7d35-6392-4bf0-94ae-3305e95c7faa",  "49.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cc0318ae-eb4a-4982-a383-017c69874149",  "61.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cc8692f0-c677-4197-aa0b-0e7487cfe734",  "45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cca8e770-fb1e-4b65-9f9e-104d861401ce",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ccf7ba1f-6839-454e-9627-239424f1d045",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cd34813e-e346-4682-bafb-358c2504f991",  "171.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cd3df6ff-06e0-400c-a07f-c6e1df69efbf",  "42.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ce0703ab-3d36-4d3c-a632-4bbbf2ced2e7",  "58.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cea27132-f0a9-4f54-b047-a41945cedeb4",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cedaa69f-bcb4-45c5-a2f5-b7e4de538061",  "35.25"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("cf4d3ed1-9846-44cd-b588-3ba500ff2c39",  "43.65"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d01c8755-c8cb-4a28-a481-0e4edc90c50e",  "21.35"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d1ea4be8-3c34-4450-a054-4361f22e0ee0",  "44.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d3c6ebc1-dc94-48f8-a525-abdbf6e1d0c6",  "22.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d4179c05-407c-482b-bf93-9e540bdeda56",  "49.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d42a138d-fdae-41a2-aac2-e684b2d194f4",  "45"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d43d6562-1de4-4868-a5f9-6ff9fd669910",  "37.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d57ba37f-8fbb-4400-bf75-306558798c5a",  "21.35"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d83a4835-f3df-41ed-983e-c12ba6341e16",  "48.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d97725ef-0e04-41d5-8c8c-459e40d1eb44",  "49.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d98c52e1-b765-4e69-9733-83cadad75ca0",  "58.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("d9bc8005-97f3-4faa-90ec-f1586a00158b",  "54.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("daae665d-e519-4514-a0f8-5a16f75b6315",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("daf07006-6ddc-456b-aec1-7508c51426b0",  "106.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("dbf98f26-f4f0-44e1-ba91-93e0d2be76b6",  "106.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("dcea3c3b-8ee9-4cfd-9f66-99760b799a8f",  "43.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("debad1dd-73ee-4c1c-9a47-2b7e22b3a0b6",  "79.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ded68aa3-20d0-43a8-8664-877789238dc3",  "30.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("dfa7bd6f-6f64-475b-ac61-44f9bdb79f78",  "64.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e059b25d-8a06-40ba-999c-03a5437cee21",  "27.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e05ddad4-df6a-4792-9034-9eeef13cd200",  "133.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e1f90042-a485-4ea8-b8a4-b027ffa3f572",  "49.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e2d42856-4fac-4363-976f-df3935ae6ac0",  "63.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e3b07203-02a5-45cb-b48b-e4b61234138e",  "21.35"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e4c38ff0-fa97-4e5d-8e8a-9218b5548f80",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e65047ec-ab38-4c2c-9b53-40a140505e79",  "51.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e726492a-0c9f-402f-9058-f16fe5fe403b",  "76.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e787d1a4-9088-4e95-b4cd-fa193323c8b8",  "27.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e9532d46-50dc-47e7-9857-30ba673f2ad7",  "61.9"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e9cbfb24-9560-43a8-8cb7-8b9ca5c75914",  "64.4"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("e9e5f669-978d-4237-895b-6ec4a5d6ebd6",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ea803ff8-8b86-4a40-93c9-f7322b6aeb5d",  "68.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ea9d8ba5-b2a8-441a-92cd-4cbbf45759b4",  "174.75"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ec6254c6-caba-4931-aa9c-de266f1b6568",  "49.8"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ec68a25e-7e61-4dd1-8472-87bdaf961640",  "33.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ed10ebaf-0a1a-470c-9b98-3d3908420ea6",  "27.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("edcbf27e-3cdd-4cb4-8dc8-fe6aa213c881",  "65"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("efeba85b-5263-4a62-85a9-9ca9f69851cb",  "21.35"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f0233f68-9480-438d-87f2-6b8edc6ceb82",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f11f55af-7e41-4492-a7ae-ac427ec29174",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f13dffbd-61d7-477f-aecf-a0faee792832",  "51.6"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f32a2fd1-d88c-4127-a5ea-d409aa626bdb",  "99.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f395c90c-a35a-4f8f-98dd-e91c2a56f98f",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f40c8283-402c-4daf-a68a-d228d108cffe",  "87.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f49ae961-abf0-48d1-982c-d70c9cb8a9c9",  "31.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f5225b6d-7262-4f98-ad4c-5a37b37fa89a",  "86.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f5f5301b-282c-4ada-901e-2fcb5c51bcf5",  "22.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f65b262e-8fbb-4bee-a647-969581a6d4aa",  "53.3"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f668f976-7430-410f-8b86-a2b248fba315",  "58.2"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f93f4c94-7c72-4024-9995-67b08405f972",  "69.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("f94ad34e-7c77-4bbf-8803-d7eefa0ffb28",  "82.5"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("faaf3bd7-8172-476b-8071-f80ceba56929",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("fb2929a6-025d-43f7-9e5a-52d0bd76753d",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("fc0da3d2-229f-4601-be0d-cde08dbe202e",  "33.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("fceea575-c256-4cd3-b8a6-1d4f5eeb4ddd",  "61.55"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("fcfd1a5c-349d-4a94-a040-fcaab8a14111",  "48.7"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("fd0169f4-e3a9-47de-b506-8c3262e3ac8f",  "50.05"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ff32c95e-7876-4717-aba9-4595c7198e09",  "29.1"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ff3dca19-01c0-4ca7-a61e-33c15825a7bf",  "30.95"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ff42a13d-7cf7-4227-a525-28e28772db2a",  "29.85"));
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("ffc61904-d962-4f74-a6cd-3ed6f376d723",  "49.85"));
        // This is the last entry and has the highest key prefix. A new row must go in its place in
        // key order, not be appended blindly, to keep the ordering described above.
        lsPassaroPassaroMarrom.add(new PassaroMarromCielo("fffc095a-0e67-4656-a9ae-b7ab71416ffe",  "109.8"));

        // The list is returned without being wrapped as unmodifiable. Changes a caller makes are
        // visible to anyone holding the same reference, but they do not reach the next call,
        // because each call builds its own list.
        return lsPassaroPassaroMarrom;
    }

    /**
     * Returns the stored key exactly as set, which may be null if a caller passed null.
     */
    public String getCielo() {
        return cielo;
    }

    /**
     * Replaces the key with no validation. A changed key no longer matches the layout or the
     * ordering of the built-in table.
     */
    public void setCielo(String cielo) {
        this.cielo = cielo;
    }

    /**
     * Returns the amount as text. The caller chooses how to parse it, and a null or malformed
     * value surfaces only there.
     */
    public String getValor() {
        return valor;
    }

    /**
     * Accepts any text as the amount. Nothing here enforces the dot separator or the two-decimal
     * precision that the table entries follow.
     */
    public void setValor(String valor) {
        this.valor = valor;
    }
}
